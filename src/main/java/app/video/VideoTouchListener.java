/*
 * Tap handler on the video surface that toggles between pause and play, following the same steps
 * as the play button.
 */
package app.video;

import android.view.MotionEvent;
import android.view.View;

import common.util.AppUtils;

public class VideoTouchListener implements View.OnTouchListener {
    public final VideoFragment fragment;

    public VideoTouchListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (AppUtils.isDoubleClick()) {
            // Returning false when the guard fires leaves the touch unconsumed, so nothing
            // toggles.
            return false;
        }
        if (this.fragment.isPlaying) {
            this.fragment.playButton.setVisibility(View.VISIBLE);
            this.fragment.videoView.pause();
            this.fragment.isPlaying = false;
        } else {
            this.fragment.playButton.setVisibility(View.GONE);
            this.fragment.videoView.start();
            this.fragment.isPlaying = true;
        }
        // Consuming the touch here keeps the view's click handling from also running on it.
        return true;
    }
}
