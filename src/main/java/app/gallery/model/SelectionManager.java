package app.gallery.model;

import common.util.AppUtils;

import app.media.PickedImageAdapter;

import java.util.ArrayList;

/**
 * Shared selection slots indexed by position; this code only sets slots, never adds or removes
 * them.
 */
public class SelectionManager {
    public static final ArrayList<String> selectedPaths = new ArrayList<>();
    public static final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public static final ImageItem cameraItem = new ImageItem("", "/CAMERA/CAMERA", 0);
    public static boolean allSelected;

    public static void updateSelection(String path, int position, boolean toggle) {
        // Positions beyond the current slots are ignored, and the next index is left unchanged.
        if (selectedPaths != null &&
                selectedPaths.size() > position) {
            // Toggling a path already selected anywhere clears this position's slot, not the slot
            // that holds it.
            if (selectedPaths.contains(path) && toggle) {
                selectedPaths.set(position, "");
                return;
            }
            selectedPaths.set(position, path);
            // Next slot to fill: the first empty entry, else the one after this position.
            int nextIndex = position + 1;
            int i = 0;
            while (true) {
                if (i >= selectedPaths.size()) {
                    break;
                } else if (AppUtils.isEmpty(selectedPaths.get(i))) {
                    nextIndex = i;
                    break;
                } else if (i == selectedPaths.size() - 1) {
                    allSelected = true;
                }
                i++;
            }
            // Example: with position 2, if AppUtils.isEmpty first flags slot 1, nextIndex is 1; if no slot is
            // flagged, it is 3.
            PickedImageAdapter.selectedIndex = nextIndex;
        }
    }
}
