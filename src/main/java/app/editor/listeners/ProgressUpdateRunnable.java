package app.editor.listeners;

import com.android.vid_ly.EditActivity;

public class ProgressUpdateRunnable implements Runnable {
    public final EditActivity activity;
    public final int progressValue;
    public final boolean fromRecorder;

    public ProgressUpdateRunnable(EditActivity activity, int progressValue, boolean fromRecorder) {
        this.activity = activity;
        this.progressValue = progressValue;
        this.fromRecorder = fromRecorder;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(progressValue);
        // Only recorder updates store the value as retryCount, which the poller adds to later
        // readings.
        if (fromRecorder) {
            activity.retryCount = progressValue;
        }

        long progress = activity.progressBar.getProgress() * 100;
        // Example: progress 45 with exportDuration 90 shows 50%.
        int percentage = (int) (progress / activity.exportDuration);
        activity.percentText.setText(percentage + "%");
    }
}
