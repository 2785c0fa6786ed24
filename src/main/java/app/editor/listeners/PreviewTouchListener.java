/*
 * Toggles the main screen's preview between paused and playing on each new touch, with isResumable
 * as the state: true means it is playing and the next touch pauses. Pausing shows the play button,
 * pauses the animation and saves both players' positions; resuming hides the button, resumes the
 * animation, seeks both players back to those positions and starts them together.
 */
package app.editor.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.android.vid_ly.ScrollMainActivity;
import common.util.AppUtils;

public class PreviewTouchListener implements View.OnTouchListener {
    public final ScrollMainActivity activity;

    public PreviewTouchListener(ScrollMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first event of a touch toggles playback.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            // Later events of the same gesture are consumed so no other handler acts on them.
            return true;
        }
        // While AppUtils.isDoubleClick() holds, the touch is not consumed and playback is not toggled.
        if (AppUtils.isDoubleClick()) {
            return false;
        }

        if (activity.isResumable) {
            activity.playButton.setVisibility(View.VISIBLE);
            activity.lottieView.pauseAnimation();

            // Positions are saved only when both players are playing; otherwise the earlier saved
            // positions stay and are used on resume.
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()
                    && activity.overlayPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                activity.overlayPlayer.pause();
                activity.musicPosition = activity.mediaPlayer.getCurrentPosition();
                activity.videoPosition = activity.overlayPlayer.getCurrentPosition();
            }

            activity.isResumable = false;
        } else {
            activity.playButton.setVisibility(View.GONE);
            activity.lottieView.resumeAnimation();

            if (activity.mediaPlayer != null && activity.overlayPlayer != null) {
                // Seeking before start makes music and overlay video restart from the saved
                // points; the overlay's own mediaPlayer field is the one that seeks.
                activity.mediaPlayer.seekTo(activity.musicPosition);
                activity.overlayPlayer.mediaPlayer.seekTo(activity.videoPosition);

                activity.mediaPlayer.start();
                activity.overlayPlayer.start();
            }
            activity.isResumable = true;
        }

        return true;
    }

}
