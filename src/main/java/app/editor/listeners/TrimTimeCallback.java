/*
 * Runs on every move of the audio trim range bar and splits both thumb values from milliseconds
 * into hours, minutes and seconds, then formats each as mm:ss when under an hour or hh:mm:ss
 * otherwise.
 */
package app.editor.listeners;

import com.android.vid_ly.SelectAudioActivity;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import java.util.Locale;

public class TrimTimeCallback implements OnRangeSeekbarChangeListener {
    public final SelectAudioActivity activity;

    public TrimTimeCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        try {
            long rightVal = Long.parseLong(String.valueOf(maxValue));
            // Example: 125000 ms is 125 s, giving 0 hours, 2 minutes and 5 seconds, so the mm:ss
            // branch is taken.
            long duration = rightVal / 1000;
            long hours = duration / 3600;

            duration -= 3600 * hours;

            long mins = duration / 60;
            duration -= mins * 60;
            long secs = duration;

            long leftVal = Long.parseLong(String.valueOf(minValue));
            long duration1 = leftVal / 1000;
            long hours1 = duration1 / 3600;
            // The start value is split in one pass: seconds minus whole hours leaves the minutes
            // part, and what remains after both is the seconds.
            long mins1 = (duration1 - 3600 * hours1) / 60;
            long secs1 = duration1 - (mins1 * 60 + hours1 * 3600);

            // Under an hour the hours field is left out of the format.
            if (hours1 == 0) {
                String.format(Locale.getDefault(), "%02d:%02d", mins1, secs1);
            } else {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours1, mins1, secs1);
            }
            if (hours == 0) {
                String.format(Locale.getDefault(), "%02d:%02d", mins, secs);
            } else {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, mins, secs);
            }
        } catch (NumberFormatException nfe) {
            // A non-integral value makes Long.parseLong throw; the exception is printed and the
            // move is ignored.
            nfe.printStackTrace();
        }
    }
}
