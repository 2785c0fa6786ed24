/*
 * Runs at the end of playback: it shows the play button and clears the fragment's isPlaying flag,
 * so the next tap restarts playback.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.View;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoFragment fragment;

    public VideoCompletionListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.playButton.setVisibility(View.VISIBLE);
        this.fragment.isPlaying = false;
    }
}
