package app.editor.listeners;

import android.graphics.Canvas;
import android.graphics.Color;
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
    public final EditActivity activity;
    public final int height;
    public final int width;

    public FrameRecorderThread(EditActivity activity, int width, int height) {
        super();
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        FrameEncoder encoder = new FrameEncoder(
                "video/avc",
                4000000,
                5,
                30,
                width,
                height,
                activity.exportFile
        );

        FrameRecorder frameRecorder = activity.frameRecorder;

        // Render every frame into the encoder's input surface
        while (!(frameRecorder.currentFrame > frameRecorder.lastFrame)) {
            int count = frameRecorder.currentFrame;
            EditActivity mainInstance = EditActivity.sInstance;
            if (mainInstance != null) {
                if (mainInstance.progressBar != null) {
                    // Progress is posted only when the static instance and its progress bar both
                    // exist.
                    mainInstance.runOnUiThread(new ProgressUpdateRunnable(mainInstance, count, true));
                }
            }

            FutureTask<Void> step = new FutureTask<>(new FrameRecorder.FrameStep(frameRecorder), null);
            activity.runOnUiThread(step);
            try {
                // The frame is drawn only once the UI thread has shown it.
                step.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }

            ImageView frameView = frameRecorder.view;

            encoder.drainEncoder(false);

            Surface surface = encoder.inputSurface;

            // Every lockCanvas must be paired with unlockCanvasAndPost; the finally block posts
            // even if drawing throws.
            Canvas canvas = surface.lockCanvas(null);
            try {
                // Clear the canvas to transparent before drawing the new frame
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Draw the view onto the canvas
                frameView.draw(canvas);
            } finally {
                // Ensure that the canvas is always unlocked
                surface.unlockCanvasAndPost(canvas);
            }
        }

        encoder.drainEncoder(true);

        encoder.close();

        // The export starts only if the current frame still exceeds the last one when checked again
        // after the encoder is closed.
        if (frameRecorder.currentFrame > frameRecorder.lastFrame) {
            activity.runOnUiThread(new ExportTask(activity));
        }
    }
}
