package app.media;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import b.v.t;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.vid.ly.apps.videosnew.R;

import app.main.ads.AdCallback;
import app.main.ads.AdHelper;
import app.main.ads.AdManager;

/**
 * Opens the video viewer, sometimes only after an ad.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final VideoAdapter.VideoViewHolder holder;

    public VideoItemClickListener(VideoAdapter videoAdapter, int i, VideoAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoAdapter;
        this.position = i;
        this.holder = videoViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is stored before the t.v0() check, so even a tap that returns early changes
        // what openViewer sends.
        this.adapter.videoPosition = this.position;
        if (t.v0()) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(this.adapter.activity, R.anim.bounce);
        this.holder.itemView.startAnimation(anim);
        // Once the click counter reaches the interval an ad is shown and the viewer opens after it
        if (AdHelper.shouldShowAd(adapter.activity)) {
            // Each tap below the interval adds one. With adInterval 3 and a start of 0, taps 1 to
            // 3 open directly and tap 4 shows the ad.
            if (AdHelper.adCounter == AdHelper.adInterval) {
                if (AdHelper.adEnabled) {
                    // Both callbacks open the viewer, so a failed ad still leads to it.
                    AdManager.getInstance().showAd(adapter.activity, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            adapter.openViewer();
                        }

                        @Override
                        public void onAdFailed() {
                            adapter.openViewer();
                        }
                    });
                } else {
                    adapter.adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void delete() {
                            adapter.adsDialog.dismiss();
                            adapter.openViewer();
                        }
                    });
                    // The custom dialog can't be cancelled, so its delete callback is the only way
                    // on to the viewer here.
                    adapter.adsDialog.setCancelable(false);
                    adapter.adsDialog.show(((b.m.d.m) adapter.activity).getSupportFragmentManager(), "");
                }
                // Reset in both ad branches. The return skips the direct openViewer so the viewer
                // opens once, from the callback.
                AdHelper.adCounter = 0;
                return;
            } else {
                AdHelper.adCounter++;
            }
        }
        adapter.openViewer();
    }
}
