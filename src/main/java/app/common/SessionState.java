package app.common;

/**
 * The current template's values, set when a template is opened and read by the editor, the
 * picker, the music list and the export.
 */
public class SessionState {
    /** The template's folder name under the template root. */
    public static String templateFolder;
    /** How many photos the template takes. */
    public static int maxImageNumber;
    /** How many text layers the template has (0: no text tab). */
    public static int textLayerCount;
    /** The animation's size. */
    public static int animationWidth;
    public static int animationHeight;
    /** How the overlay video is blended: "0", "1" or another value (see ExportTask). */
    public static String overlayMode;
    /** The template's own music file. */
    public static String defaultMusicPath;
}
