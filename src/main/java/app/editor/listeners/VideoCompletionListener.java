/*
 * When the share screen's video ends, the play icon shows again and isPlaying is cleared to match
 * the stopped video.
 */
package app.editor.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.android.vid_ly.ShareVideoActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ShareVideoActivity activity;

    public VideoCompletionListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mImgPlay.setVisibility(View.VISIBLE);
        activity.isPlaying = false;
    }
}
