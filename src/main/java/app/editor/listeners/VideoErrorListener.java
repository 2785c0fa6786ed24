/*
 * Marks every playback error on the share screen as handled by returning true, so MediaPlayer does
 * not also call the completion listener.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import com.android.vid_ly.ShareVideoActivity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final ShareVideoActivity activity;

    public VideoErrorListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
