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
        // Only recorder updates store the value as recorderProgress, which the poller adds to later
        // readings.
        if (fromRecorder) {
            activity.recorderProgress = progressValue;
        }

        long progress = activity.progressBar.getProgress() * 100;
        // Example: progress 45 with progressMax 90 shows 50%.
        int percentage = (int) (progress / activity.progressMax);
        activity.percentText.setText(percentage + "%");
    }
}
