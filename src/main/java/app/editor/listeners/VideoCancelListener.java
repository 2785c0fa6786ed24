/*
 * When the preview dialog is cancelled, the main screen's music and overlay players are released
 * and cleared, each only if it is still playing.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.ScrollMainActivity;

public class VideoCancelListener implements DialogInterface.OnCancelListener {
    public final ScrollMainActivity activity;

    public VideoCancelListener(ScrollMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            // The music player is stopped before release, while the overlay player is released
            // directly.
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        if (activity.overlayPlayer != null && activity.overlayPlayer.isPlaying()) {
            activity.overlayPlayer.release();
            activity.overlayPlayer = null;
        }
    }

}
