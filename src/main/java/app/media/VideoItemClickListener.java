package app.media;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import common.util.AppUtils;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.vid.ly.apps.videosnew.R;

import app.editor.ads.InterstitialCallback;
import app.editor.ads.AdHelper;
import app.editor.ads.AdManager;

/**
 * Opens the video viewer, sometimes only after an ad.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final VideoAdapter.VideoViewHolder holder;

    public VideoItemClickListener(VideoAdapter adapter, int position, VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is stored before the AppUtils.isDoubleClick() check, so even a tap that returns early changes
        // what openViewer sends.
        this.adapter.videoPosition = this.position;
        if (AppUtils.isDoubleClick()) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(this.adapter.activity, R.anim.bounce);
        this.holder.itemView.startAnimation(anim);
        // Once the click counter reaches the interval an ad is shown and the viewer opens after it
        if (AdHelper.isAdsEnabled(adapter.activity)) {
            // Each tap below the interval adds one. With middleCounterLimit 3 and a start of 0, taps 1 to
            // 3 open directly and tap 4 shows the ad.
            if (AdHelper.middleCounter == AdHelper.middleCounterLimit) {
                if (AdHelper.fullAdsEnabled) {
                    // Both callbacks open the viewer, so a failed ad still leads to it.
                    AdManager.getInstance().showInterstitial(adapter.activity, new InterstitialCallback() {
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
                    adapter.adsDialog.show(((androidx.fragment.app.FragmentActivity) adapter.activity).getSupportFragmentManager(), "");
                }
                // Reset in both ad branches. The return skips the direct openViewer so the viewer
                // opens once, from the callback.
                AdHelper.middleCounter = 0;
                return;
            } else {
                AdHelper.middleCounter++;
            }
        }
        adapter.openViewer();
    }
}
