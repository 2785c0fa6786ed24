package app.gallery;

/**
 * Static, process-wide gallery settings; a change is seen by every reader.
 */
public class GalleryConfig {
    // The picker's settings: maxImages is the minimum image size in bytes, gridSpan the number of
    // images to pick, loading whether the camera item shows.
    public static int maxImages = 50000;
    public static int gridSpan = 9;
    public static boolean loading = false;
}
