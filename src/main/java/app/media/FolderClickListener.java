/*
 * Handles a tap on a folder row: it records the holder's folder and the bind-time position in
 * GalleryData, refreshes both the previous and the new row, then reports the folder to the
 * adapter's FolderCallback when one is set.
 */
package app.media;

import android.view.View;

import app.gallery.FolderCallback;
import app.gallery.model.GalleryData;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;
    /**
     * Position captured at bind time rather than read from the holder when the tap happens.
     */
    public final int position;

    public FolderClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The old and new rows are both refreshed
        // so only one indicator stays visible.
        int oldPosition = GalleryData.selectedFolderPosition;
        GalleryData.selectedFolder = this.holder.folder;
        GalleryData.selectedFolderPosition = this.position;
        this.adapter.notifyItemChanged(oldPosition);
        this.adapter.notifyItemChanged(this.position);
        FolderCallback callback = this.adapter.listener;
        if (callback != null) {
            callback.onFolderSelected(this.holder.folder);
        }
    }
}
