/*
 * Frees the audio-selection screen's player when a dialog is cancelled, but only if that player
 * exists and is currently playing.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.android.vid_ly.SelectAudioActivity;

public class AudioPlayerCancelListener implements DialogInterface.OnCancelListener {
    public final SelectAudioActivity activity;

    public AudioPlayerCancelListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.release();
            // A released MediaPlayer cannot be used again, so the field is cleared to let null
            // checks elsewhere treat it as gone.
            activity.mediaPlayer = null;
        }
    }
}
