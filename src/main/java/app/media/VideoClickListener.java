package app.media;

import android.view.View;

import common.util.AppUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;

import app.editor.ads.InterstitialCallback;
import app.editor.ads.AdHelper;
import app.editor.ads.AdManager;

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

        if (AppUtils.isDoubleClick(1500L))
            return;

        if (AdHelper.isAdsEnabled(this.adapter.activity)) {

            // If middleCounter starts at 0 and middleCounterLimit is 3, clicks one to three only count up
            // and the fourth shows an ad.
            if (AdHelper.middleCounter == AdHelper.middleCounterLimit) {

                if (AdHelper.fullAdsEnabled)
                    AdManager.getInstance().showInterstitial(adapter.activity, new InterstitialCallback() {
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
                    // The activity must be a androidx.fragment.app.FragmentActivity or this cast throws.
                    adapter.dialog.show(((androidx.fragment.app.FragmentActivity) adapter.activity).getSupportFragmentManager(), "");
                }
                AdHelper.middleCounter = 0;
                // the ad callbacks open the next screen
                return;
            } else {
                AdHelper.middleCounter++;
            }

        }


        // Reached when ads cannot be shown or the count was below middleCounterLimit.
        adapter.launchMainActivity();
    }
}
