/*
 * Runs the given FFmpeg argument array through EditActivity.runFfmpegCommand on its own thread, so
 * the starting thread is not blocked; any exception is printed and the thread ends.
 */
package app.editor.listeners;

import com.android.vid_ly.EditActivity;

public class FfmpegCommandThread extends Thread {
    public final EditActivity activity;
    public final String[] commands;

    public FfmpegCommandThread(EditActivity activity, String[] commands) {
        this.activity = activity;
        this.commands = commands;
    }

    @Override
    public void run() {
        try {
            EditActivity.runFfmpegCommand(activity, commands);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
