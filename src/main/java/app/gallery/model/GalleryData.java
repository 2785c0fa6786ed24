/*
 * Process-wide static store of folders, kept as an ordered list and a string-keyed map, plus the
 * current selection and its index.
 */
package app.gallery.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryData {
    public static final List<FolderItem> folders = new ArrayList<>();
    public static final Map<String, FolderItem> folderMap = new HashMap<>();
    public static FolderItem selectedFolder;
    public static int selectedFolderPosition;
}
