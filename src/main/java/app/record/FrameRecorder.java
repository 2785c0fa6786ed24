package app.record;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Steps the animation view through its frames for the export (FrameRecorderThread draws each one
 * into a FrameEncoder): the last frame, the frame to show next and the view.
 */
public class FrameRecorder {
    public final int lastFrame;
    public volatile int currentFrame;
    public final LottieAnimationView view;

    public FrameRecorder(LottieAnimationView view, Activity activity) {
        this.view = view;
        view.pauseAnimation();
        this.currentFrame = (int) view.getMinFrame();
        this.lastFrame = (int) view.getMaxFrame();
    }

    /** Shows the current frame and moves on to the next one; runs on the UI thread. */
    public static class FrameStep implements Runnable {
        public final FrameRecorder recorder;

        public FrameStep(FrameRecorder recorder) {
            this.recorder = recorder;
        }

        @Override
        public void run() {
            recorder.view.setFrame(recorder.currentFrame);
            recorder.currentFrame++;
        }
    }
}
