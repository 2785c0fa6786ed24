/*
 * Handles a tap on an image grid cell. It first decodes the file with BitmapFactory and, if that
 * returns null, only shows a "Not Valid Image" toast. For a valid item outside the camera folder
 * it scans SelectionManager.selectedPaths for an entry AppUtils.isEmpty accepts and, on a match,
 * calls SelectionManager.updateSelection and refreshes the cell. It then drives the host
 * ImagesSelectorActivity: the max-count toast, camera launch or permission request, and title and
 * selected-strip refreshes. In "Single" mode any non-empty selection ends the activity with result
 * 732.
 */
package app.media;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import com.android.vid_ly.ImagesSelectorActivity;
import com.vid.ly.apps.videosnew.R;

import app.gallery.GalleryConfig;
import app.main.gallery.SelectorListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectionManager;

import java.io.File;

public class ImageClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final ImageGridAdapter.GridImageViewHolder holder;
    public final ImageItem image;
    public final int position;

    public ImageClickListener(ImageGridAdapter adapter, ImageGridAdapter.GridImageViewHolder holder, ImageItem image, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean match;
        Log.e("ImageAdapter", new StringBuilder("onClick: ").append(this.holder.image).toString());
        Log.e("ImageAdapter", "SELECTED_IMAGES.size(): " + SelectionManager.selectedPaths.size());
        // The decoded bitmap is used only to test for null.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(new File(this.holder.image.path)));
        if (bitmap != null) {
            if (!this.holder.image.isCameraFolder()) {
                match = false;
                // allSelected is set only when the last entry is reached with no AppUtils.isEmpty match. An
                // empty list sets neither flag.
                for (int i = 0; i < SelectionManager.selectedPaths.size(); i++) {
                    if (AppUtils.isEmpty(SelectionManager.selectedPaths.get(i))) {
                        match = true;
                        break;
                    } else if (i == SelectionManager.selectedPaths.size() - 1) {
                        SelectionManager.allSelected = true;
                    }
                }
                if (match) {
                    // The slot passed is PickedImageAdapter.selectedIndex, and only the tapped
                    // cell is refreshed.
                    SelectionManager.updateSelection(this.image.path, PickedImageAdapter.selectedIndex, false);
                    this.adapter.notifyItemChanged(this.position);
                }
            }
            if (this.adapter.listener != null) {
                SelectorListener selectorListener = this.adapter.listener;
                ImageItem image = this.holder.image;
                // The listener is cast to ImagesSelectorActivity, so any other SelectorListener
                // type throws ClassCastException here.
                ImagesSelectorActivity activity = (ImagesSelectorActivity) selectorListener;
                if (SelectionManager.allSelected) {
                    // GalleryConfig.maxImageCount fills the hint text; the flag is cleared at
                    // once, so one flag set gives one toast.
                    Toast.makeText(activity, activity.getResources().getString(R.string.selector_reach_max_image_hint, GalleryConfig.maxImageCount), Toast.LENGTH_SHORT).show();
                    SelectionManager.allSelected = false;
                }
                if (image.isCameraFolder()) {
                    // The camera opens only when both CAMERA and WRITE_EXTERNAL_STORAGE are
                    // granted; otherwise both are requested with request code 341.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        activity.openCamera();
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 341);
                    }
                }
                activity.updateTitle();
                // The selected-image strip is refreshed after the title on every valid tap,
                // whether or not the selection changed.
                activity.selectedImageAdapter.notifyDataSetChanged();
            }
            if (SelectionManager.selectedPaths.size() > 0) {
                // In single mode the first pick is returned right away
                if (this.adapter.selectionMode.equals("Single")) {
                    Intent intent = new Intent();
                    intent.putExtra("selector_results", SelectionManager.selectedPaths.get(0));
                    // The result holds one path under "selector_results", with result code 732.
                    this.adapter.activity.setResult(732, intent);
                    this.adapter.activity.finish();
                    return;
                }
                // In any other mode the activity stays open for more picks.
                return;
            } else {
                return;
            }
        }
        // Reached only when BitmapFactory returned null, for example for a missing or non-image
        // file.
        Log.e("ImageAdapter", "bitmapFile: not");
        Toast.makeText(this.adapter.activity, "Not Valid Image", Toast.LENGTH_LONG).show();
    }
}
