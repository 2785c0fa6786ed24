package app.media;

import android.view.View;

import b.v.t;

import com.android.FullAdsCustom.FullCustomAdsDailog;

import app.ads.AdCallback;
import app.ads.AdHelper;
import app.ads.AdManager;

public class VideoClickListener implements View.OnClickListener {
    public final int position;
    public final VideoThumbAdapter adapter;

    public VideoClickListener(VideoThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stored before the early return below, so it is updated even when nothing else happens.
        adapter.selectedPosition = position;

        if (t.w0(1500L))
            return;

        if (AdHelper.canShowAds(this.adapter.activity)) {

            // If clickCount starts at 0 and adFrequency is 3, clicks one to three only count up
            // and the fourth shows an ad.
            if (AdHelper.clickCount == AdHelper.adFrequency) {

                if (AdHelper.useNetworkAds)
                    AdManager.getInstance().showInterstitial(adapter.activity, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            adapter.launchMainActivity();
                        }

                        @Override
                        public void onAdFailed() {
                            adapter.launchMainActivity();
                        }
                    });

                else {
                    // Kept on the adapter so the callback can dismiss this same dialog.
                    adapter.dialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void delete() {
                            adapter.dialog.dismiss();
                            adapter.launchMainActivity();
                        }
                    });
                    // Not cancelable, so only its delete callback dismisses it and moves on.
                    adapter.dialog.setCancelable(false);
                    // The activity must be a b.m.d.m or this cast throws.
                    adapter.dialog.show(((b.m.d.m) adapter.activity).getSupportFragmentManager(), "");
                }
                AdHelper.clickCount = 0;
                // the ad callbacks open the next screen
                return;
            } else {
                AdHelper.clickCount++;
            }

        }


        // Reached when ads cannot be shown or the count was below adFrequency.
        adapter.launchMainActivity();
    }
}
