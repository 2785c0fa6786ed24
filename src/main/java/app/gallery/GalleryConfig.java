package app.gallery;

import java.util.ArrayList;

/**
 * Static, process-wide gallery settings; a change is seen by every reader.
 */
public class GalleryConfig {
    public static int maxImages = 50000;
    public static int gridSpan = 9;
    public static boolean loading = false;

    static {
        new ArrayList<>();
    }
}
