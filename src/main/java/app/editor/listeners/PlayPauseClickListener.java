/*
 * Toggles the ScrollMainActivity preview between playing and paused, driving the Lottie animation,
 * the music player and the overlay player together. isResumable records which state is current.
 * Saved positions let both players resume where they stopped.
 */
package app.editor.listeners;

import android.view.View;

import com.android.vid_ly.ScrollMainActivity;
import common.util.AppUtils;

public class PlayPauseClickListener implements View.OnClickListener {
    public final ScrollMainActivity activity;

    public PlayPauseClickListener(ScrollMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isDoubleClick()) {
            return;
        }

        // isResumable being true means the preview is playing, so this branch pauses it.
        if (activity.isResumable) {
            activity.isResumable = false;
            activity.playButton.setVisibility(View.VISIBLE);
            activity.lottieView.pauseAnimation();

            // Positions are saved only when both players are playing. If either is already paused
            // or stopped, the older saved positions stay for the next resume.
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying() && activity.overlayPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.overlayPlayer.pause();

                activity.musicPosition = activity.mediaPlayer.getCurrentPosition();
                activity.videoPosition = activity.overlayPlayer.getCurrentPosition();
            }
        } else {
            activity.isResumable = true;
            activity.playButton.setVisibility(View.GONE);
            activity.lottieView.resumeAnimation();

            // Both players seek to their saved positions before starting. A music position of
            // 12000 ms, for example, resumes the music 12 s in.
            if (activity.mediaPlayer != null && activity.overlayPlayer != null) {
                activity.mediaPlayer.seekTo(activity.musicPosition);
                activity.overlayPlayer.mediaPlayer.seekTo(activity.videoPosition);
                activity.mediaPlayer.start();

                activity.overlayPlayer.start();
            }
        }
    }
}
