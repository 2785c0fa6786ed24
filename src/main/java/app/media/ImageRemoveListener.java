/*
 * Clears one picked-image slot when its remove button is tapped, then moves the selection marker
 * to the lowest empty slot and refreshes both image lists on the host activity. Each bound row
 * gets its own instance from PickedImageAdapter, and all of them work on the shared
 * SelectionManager.selectedPaths list.
 */
package app.media;

import android.view.View;

import common.util.AppUtils;

import app.gallery.model.SelectionManager;

import com.android.vid_ly.ImagesSelectorActivity;

public class ImageRemoveListener implements View.OnClickListener {
    public final int position;
    public final PickedImageAdapter adapter;

    public ImageRemoveListener(PickedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PickedImageAdapter.PickedImageListener listener = adapter.listener;


        ImagesSelectorActivity imageActivity = (ImagesSelectorActivity) listener;
        if (imageActivity == null) {
            throw null;
        }

        SelectionManager.updateSelection(SelectionManager.selectedPaths.get(position), position, true);

        // move the selection marker to the first empty slot
        for (int i = 0; i < SelectionManager.selectedPaths.size(); i++) {
            // The scan starts at index 0, so with slots ["a", "", ""] the marker lands on 1. If no
            // slot is empty, selectedIndex keeps its old value.
            if (AppUtils.isEmpty(SelectionManager.selectedPaths.get(i))) {
                PickedImageAdapter.selectedIndex = i;
                break;
            }
        }

        // Both adapters are redrawn in full so the new marker position and the changed slot appear
        // together.
        imageActivity.imageAdapter.notifyDataSetChanged();
        imageActivity.selectedImageAdapter.notifyDataSetChanged();
        imageActivity.onSelectionChanged();
    }
}
