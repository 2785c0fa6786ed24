/*
 * Polls the FFmpeg log every 300 ms on a background thread, turning it into a percentage with
 * ProgressCalculator, and posts readings above 0 and below 100, plus recorderProgress, to the UI
 * thread. The loop ends when the calculator reports exactly 100, after resetting it for the next
 * pass, or when any exception is thrown.
 */
package app.editor.listeners;

import android.util.Log;

import com.android.vid_ly.EditActivity;
import com.netcompss.ffmpeg4android.ProgressCalculator;

public class ProgressPollThread extends Thread {
    public final EditActivity activity;
    public ProgressCalculator calculator;
    /**
     * Holds the latest reading; it is -1 until the first poll.
     */
    public Float progress = -1f;

    public ProgressPollThread(EditActivity activity) {
        this.activity = activity;
        calculator = new ProgressCalculator(activity.logPath);
    }

    @Override
    public void run() {
        try {
            while (true) {
                Thread.sleep(300);
                // The animation duration in milliseconds becomes whole seconds, for example 15500
                // gives 15, and is used with currentTabIndex for the reading.
                int durationSeconds = (int) (activity.mLottieView.getDuration() / 1000);
                // calculate progress
                progress = calculator.calcProgress(
                        durationSeconds,
                        activity.currentTabIndex
                );

                // 0 and any value not below 100 are not shown; of these only exactly 100 ends
                // polling, so 0 or a value above 100 keeps the loop going.
                if (progress.floatValue() == 0f || !(progress < 100f)) {
                    if (progress.floatValue() == 100f) {
                        // reset the calculator for the next pass
                        Log.i("ffmpeg4android", "initCalcParamsForNextInter");
                        calculator.initCalcParamsForNextInter();
                        break;
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.progressBar != null) {
                                float recorderProgress = activity.recorderProgress;
                                // recorderProgress is added before the cast, for example 42.7 plus 10
                                // gives 52.
                                int shownProgress = (int) (progress +recorderProgress);
                                if (activity.progressBar!=null) {
                                    // The update is posted again from the UI thread, so
                                    // ProgressUpdateRunnable runs after this runnable; false
                                    // leaves recorderProgress unchanged.
                                    activity.runOnUiThread(new ProgressUpdateRunnable(
                                            activity, shownProgress, false));
                                }

                            }
                        }
                    });
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
    }
