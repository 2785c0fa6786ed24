/*
 * Runs once the video is ready: it starts playback, marks the fragment as playing, and hides the
 * loading spinner and the play button.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.View;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoFragment fragment;

    public VideoPreparedListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.fragment.videoView.start();
        // Set together with the started video so the first tap pauses instead of starting again.
        this.fragment.isPlaying = true;
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.playButton.setVisibility(View.GONE);
    }
}
