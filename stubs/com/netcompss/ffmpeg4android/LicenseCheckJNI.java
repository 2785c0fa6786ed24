// Stand-in for ffmpeg4android's LicenseCheckJNI: the licence check, which always refuses (no licence ships with this build).
package com.netcompss.ffmpeg4android;

import java.io.File;

public class LicenseCheckJNI {

    /**
     * The check of the licence file "ffmpeglicense.lic" in the working folder, as a number in text: never 0 (valid)
     * here. "-1" when there is no licence file, "-2" (invalid) when there is one, as no licence can be valid.
     */
    public String licenseCheckComplexJNI(String workFolder) {
        return new File(workFolder, "ffmpeglicense.lic").exists() ? "-2" : "-1";
    }
}
