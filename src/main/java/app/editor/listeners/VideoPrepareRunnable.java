/*
 * Loads the share screen's video once it is ready: hides the loading indicator, points the video
 * view at videoPath and starts playing when the view reports it is prepared.
 */
package app.editor.listeners;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.android.vid_ly.ShareVideoActivity;

public class VideoPrepareRunnable implements Runnable {
    public final ShareVideoActivity activity;

    public VideoPrepareRunnable(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress.setVisibility(View.GONE);
        // The play icon stays visible until preparation finishes and is hidden when playback
        // starts.
        activity.mImgPlay.setVisibility(View.VISIBLE);

        Uri video = Uri.parse(activity.videoPath);
        activity.mVideoView.setVideoURI(video);
        activity.mVideoView.requestFocus();
        activity.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                activity.mVideoView.start();
                activity.mImgPlay.setVisibility(View.GONE);
            }
        });
    }
}
