/*
 * Finishes audio selection: applies the chosen song, returns its path, start and end times as text
 * and start and end positions to the caller with result code 151, releases the preview player and
 * closes the screen. Any exception is printed and the screen stays open.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.android.vid_ly.SelectAudioActivity;

public class SelectAudioDoneListener implements View.OnClickListener {
    public final SelectAudioActivity activity;

    public SelectAudioDoneListener(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            SelectAudioActivity.applySelectedSong(activity);

            Intent intent = new Intent();
            intent.putExtra("path", activity.selectedPath);
            intent.putExtra("startTime", activity.startTimeText);
            intent.putExtra("endTime", activity.endTimeText);
            intent.putExtra("startPos", activity.startSeconds);
            intent.putExtra("endPos", activity.endSeconds);

            activity.setResult(151, intent);
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }

            activity.finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
