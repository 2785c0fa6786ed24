/*
 * Maps a transcoding status string to a message for the editor's messageHandler: Failed and
 * Stopped both send what -1, Finished OK sends 0, and any other string sends nothing. Matching is
 * exact, so a status that differs in text or case is ignored.
 */
package app.editor.listeners;

import com.android.vid_ly.EditActivity;

public class TranscodeStatusRunnable implements Runnable {
    public final EditActivity activity;
    public final String status;

    public TranscodeStatusRunnable(EditActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        if (status.equals("Transcoding Status: Failed")) {
            try {
                // Each send has its own try, so an exception is printed instead of being thrown
                // out of run().
                activity.messageHandler.sendEmptyMessage(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (status.equals("Transcoding Status: Stopped")) {
            try {
                activity.messageHandler.sendEmptyMessage(-1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (status.equals("Transcoding Status: Finished OK")) {
            try {
                activity.messageHandler.sendEmptyMessage(0);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
