package app.editor.listeners;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.Surface;
import android.widget.ImageView;

import com.android.vid_ly.EditActivity;

import app.record.FrameEncoder;
import app.record.FrameRecorder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Background thread that draws each frame's view into the encoder surface, then hands off to
 * ExportTask on the UI thread.
 */
public class FrameRecorderThread extends Thread {
    public final EditActivity mainActivity;
    public final int height;
    public final int width;

    public FrameRecorderThread(EditActivity activity, int width, int height) {
        super();
        this.mainActivity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        FrameEncoder recorder = new FrameEncoder(
                "video/avc",
                4000000,
                5,
                30,
                width,
                height,
                mainActivity.exportFile
        );

        FrameRecorder frameCreator = mainActivity.progressHelper;
        Activity activity = mainActivity;

        // Render every frame into the encoder's input surface
        while (!(frameCreator.currentFrame > frameCreator.totalFrames)) {
            int count = frameCreator.currentFrame;
            EditActivity mainInstance = EditActivity.sInstance;
            if (mainInstance != null) {
                if (mainInstance.progressBar != null) {
                    // Progress is posted only when the static instance and its progress bar both
                    // exist.
                    mainInstance.runOnUiThread(new ProgressUpdateRunnable(mainInstance, count, true));
                }
            }

            Activity context = activity;

            FutureTask<Void> step = new FutureTask<>(new FrameRecorder.FrameStep(frameCreator), null);
            context.runOnUiThread(step);
            try {
                // The frame is drawn only once the UI thread has shown it.
                step.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }

            ImageView currentFrame = frameCreator.view;

            recorder.drainEncoder(false);

            Surface surface = recorder.inputSurface;

            // Every lockCanvas must be paired with unlockCanvasAndPost; the finally block posts
            // even if drawing throws.
            Canvas canvas = surface.lockCanvas(null);
            try {
                // Clear the canvas to transparent before drawing the new frame
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                // Draw the view onto the canvas
                currentFrame.draw(canvas);
            } finally {
                // Ensure that the canvas is always unlocked
                Surface surface2 = recorder.inputSurface;
                surface2.unlockCanvasAndPost(canvas);
            }
        }

        recorder.drainEncoder(true);

        recorder.close();

        // The export starts only if the current frame still exceeds the last one when checked again
        // after the encoder is closed.
        if (!(frameCreator.currentFrame > frameCreator.totalFrames)) {
            String.valueOf(!(frameCreator.currentFrame > frameCreator.totalFrames));
        } else {
            mainActivity.runOnUiThread(new ExportTask(mainActivity));
        }
    }
}
