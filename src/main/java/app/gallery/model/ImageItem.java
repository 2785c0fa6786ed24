/*
 * Value object for one image's name, path and time, with equality decided by path alone.
 */
package app.gallery.model;

import android.util.Log;

public class ImageItem {
    public String name;
    public String path;
    public long time;

    public ImageItem(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public boolean isCameraFolder() {
        // Exact, case-sensitive match against the placeholder path that SelectionManager's
        // cameraItem uses.
        return this.path.equals("/CAMERA/CAMERA");
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Paths are compared ignoring case, so "/a/B.jpg" and "/A/b.JPG" count as equal.
            return this.path.equalsIgnoreCase(((ImageItem) obj).path);
        } catch (ClassCastException e) {
            // For an object that is not an ImageItem, the cast fails, the error is logged, and
            // identity equality from Object decides.
            Log.e("ImageItem", "equals: " + Log.getStackTraceString(e));
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        return "ImageItem{name='" +
                this.name +
                '\'' +
                ", path='" +
                this.path +
                '\'' +
                ", time=" +
                this.time +
                '}';
    }
}
