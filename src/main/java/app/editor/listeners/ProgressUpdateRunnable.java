package app.editor.listeners;

import com.android.vid_ly.EditActivity;

public class ProgressUpdateRunnable implements Runnable {
    public final EditActivity activity;
    public final int progressValue;
    public final boolean fromUser;

    public ProgressUpdateRunnable(EditActivity activity, int progressValue, boolean fromUser) {
        this.activity = activity;
        this.progressValue = progressValue;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        activity.progressBar.setProgress(progressValue);
        activity.progressBar.getProgress();
        // Only user-driven updates store the value as retryCount, which the poller adds to later
        // readings.
        if (fromUser) {
            activity.retryCount = progressValue;
        }

        long progress = activity.progressBar.getProgress() * 100;
        // Example: progress 45 with exportDuration 90 shows 50%.
        int percentage = (int) (progress / activity.exportDuration);
        activity.percentText.setText(percentage + "%");
    }
}
