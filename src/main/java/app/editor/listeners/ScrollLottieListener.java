/*
 * Starts the ScrollMainActivity preview once its Lottie composition loads. Music starts first,
 * then the composition plays, and the view replaces the progress view with the make button shown.
 * If an overlay player exists, it is reset to loop the file at overlayPath.
 */
package app.editor.listeners;

import android.net.Uri;
import android.view.View;

import com.android.vid_ly.ScrollMainActivity;

import java.io.File;

public class ScrollLottieListener implements com.airbnb.lottie.OnCompositionLoadedListener {
    public final ScrollMainActivity activity;

    public ScrollLottieListener(ScrollMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        ScrollMainActivity.playMusic(activity);

        activity.lottieView.setComposition(composition);
        activity.lottieView.playAnimation();

        activity.lottieView.setVisibility(View.VISIBLE);
        activity.progressView.setVisibility(View.GONE);
        activity.makeButton.setVisibility(View.VISIBLE);

        // stop and reset come before setVideoFromUri, so the player drops its previous clip before
        // loading the new one.
        if (activity.overlayPlayer != null) {
            try {
                activity.overlayPlayer.stop();
                activity.overlayPlayer.reset();

                activity.overlayPlayer.setVideoFromUri(activity, Uri.fromFile(new File(activity.overlayPath)));
                activity.overlayPlayer.setLooping(true);
            } catch (Exception e) {
            }
        }
    }
}
