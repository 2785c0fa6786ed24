// Stand-in for ffmpeg4android's ProgressCalculator: the transcode progress (percent) read from the time= entries and the status line of the vk.log.
package com.netcompss.ffmpeg4android;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProgressCalculator {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private final String logPath;
    /** The furthest output time (seconds) read so far in this pass. */
    private float lastTime;

    public ProgressCalculator(String logPath) {
        this.logPath = logPath;
    }

    /**
     * The percent of durationSeconds that the output has reached beyond startSeconds; 100 once the log holds the
     * end status line ("ffmpeg4android: N"), whatever the run's outcome; 0 while the log shows nothing yet.
     */
    public float calcProgress(int durationSeconds, int startSeconds) {
        String log;
        try {
            log = new String(Files.readAllBytes(new File(logPath).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return 0;
        }
        if (Pattern.compile("^ffmpeg4android: \\d", Pattern.MULTILINE).matcher(log).find()) {
            return 100;
        }
        Matcher time = TIME.matcher(log);
        while (time.find()) {
            float seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60
                    + Float.parseFloat(time.group(3));
            lastTime = Math.max(lastTime, seconds);
        }
        if (durationSeconds <= 0) {
            return 0;
        }
        return Math.min(99, Math.max(0, (lastTime - startSeconds) * 100f / durationSeconds));
    }

    /** Starts a new pass: forgets the time read so far. */
    public void initCalcParamsForNextInter() {
        lastTime = 0;
    }
}
