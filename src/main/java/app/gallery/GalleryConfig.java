package app.gallery;

/**
 * Static, process-wide gallery settings; a change is seen by every reader.
 */
public class GalleryConfig {
    // The picker's settings: the minimum image size in bytes, the number of images to pick and
    // whether the camera item shows.
    public static int minImageSize = 50000;
    public static int maxImageCount = 9;
    public static boolean showCamera = false;
}
