/*
 * Plain data holder for one gallery folder: its display name, its path, a cover image path and the
 * images found in it.
 */
package app.gallery.model;

import java.util.ArrayList;

public class FolderItem {
    public String coverImagePath;
    public String name;
    public String path;
    /**
     * Starts empty for each folder and is filled elsewhere; the field itself is never reassigned.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }

    @Override
    public String toString() {
        // Reports only how many images the folder holds, not the image entries themselves.
        return "FolderItem{coverImagePath='" +
                this.coverImagePath +
                '\'' +
                ", name='" +
                this.name +
                '\'' +
                ", path='" +
                this.path +
                '\'' +
                ", numOfImages=" + this.images.size() + '}';
    }
}
