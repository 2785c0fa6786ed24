/*
 * When the user releases the audio trim range bar, both millisecond values become hh:mm:ss start
 * and end strings and the selected song is played over that range.
 */
package app.editor.listeners;

import com.android.vid_ly.SelectAudioActivity;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

import java.util.Locale;

public class TrimRangeCallback implements OnRangeSeekbarFinalValueListener {
    public final SelectAudioActivity activity;

    public TrimRangeCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finalValue(Number minValue, Number maxValue) {
        try {
            // Parsing the string form accepts only whole numbers; a value such as 1500.5 throws
            // NumberFormatException, which is printed, and nothing plays.
            long rightVal = Long.parseLong(String.valueOf(maxValue));
            // Example: 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds,
            // formatted as 01:02:05.
            long duration = rightVal / 1000;
            long hours = duration / 3600;
            duration -= 3600 * hours;
            long mins = duration / 60;
            duration -= mins * 60;
            long secs = duration;
            long leftVal = Long.parseLong(String.valueOf(minValue));
            long duration1 = leftVal / 1000;
            long hours1 = duration1 / 3600;
            long mins1 = (duration1 - 3600 * hours1) / 60;
            long secs1 = duration1 - (mins1 * 60 + hours1 * 3600);
            String start = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours1, mins1, secs1);
            String end = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, mins, secs);
            // minValue.intValue() and leftVal carry the same start in milliseconds, once as int
            // and once as long.
            activity.playSong(activity.selectedSong, start, end, minValue.intValue(), leftVal, rightVal);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }
}
