/*
 * Callback through which a chosen gallery folder is handed to a listener.
 */
package app.gallery;

import app.gallery.model.FolderItem;

public interface FolderCallback {
    void onFolderSelected(FolderItem folderItem);
}
