// Stand-in for ffmpeg4android's LoadJNI: the transcoder entry, which needs a valid licence; as LicenseCheckJNI always refuses, it runs no command and logs the failed status.
package com.netcompss.loader;

import android.content.Context;

import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.LicenseCheckJNI;

import java.io.FileWriter;
import java.io.IOException;

public class LoadJNI {

    /**
     * Would run the ffmpeg command (args without the leading "ffmpeg") in workFolder, logging to workFolder + "vk.log".
     * The licence check refuses, so no command runs: the log gets the refusal and the status line
     * "ffmpeg4android: 1" (failed). A log that can't be written is reported as CommandValidationException.
     */
    public void run(String[] args, String workFolder, Context context) throws CommandValidationException {
        String licence = new LicenseCheckJNI().licenseCheckComplexJNI(workFolder);
        try (FileWriter log = new FileWriter(workFolder + "vk.log")) {
            log.write("ffmpeg4android: licence check refused (" + licence + "), no command run\n");
            log.write("ffmpeg4android: 1\n");
        } catch (IOException e) {
            throw new CommandValidationException("Can't write the log in " + workFolder + ": " + e.getMessage());
        }
    }

    /** Stops the running command; none ever runs here, so there is nothing to stop. */
    public void fExit(Context context) {
    }
}
