/*
 * Handles a tap on an image in the editor's image strip by marking it selected and showing a popup
 * with Replace and Crop actions next to it. Replace opens the image selector for a single image
 * with request code 732, and Crop opens the crop screen for the selected asset with request code
 * 101, so the activity's onActivityResult can tell the two results apart. Each action dismisses
 * the popup right after starting its activity. Long clicks do nothing.
 */
package app.editor.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.media.ImagePickerAdapter;
import app.common.adapter.OnItemClickListener;
import com.android.model.JSONAssert;
import com.android.vid_ly.CropActivity;
import com.android.vid_ly.EditActivity;
import com.android.vid_ly.ImagesSelectorActivity;
import com.android.vid_ly.ScrollMainActivity;
import com.vid.ly.apps.videosnew.R;

import java.io.File;
import common.util.AppUtils;

public class ImagePopupListener implements OnItemClickListener {
    public final EditActivity activity;

    @Override
    public void onItemLongClick(View view, int position) {
    }

    public ImagePopupListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The index is stored on the activity, where the crop action reads it later, and in the
        // adapter's static selectedIndex, which every adapter instance shares.
        activity.selectedImageIndex = position;
        ImagePickerAdapter.selectedIndex = position;
        activity.mRecycleImage.smoothScrollToPosition(position);
        LayoutInflater layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.popup_image_edit, null);
        // The final true makes the popup focusable, so it takes key input such as Back while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout mLLReplace = (LinearLayout) popupView.findViewById(R.id.mLLReplace);
        LinearLayout mLLCrop = (LinearLayout) popupView.findViewById(R.id.mLLCrop);

        mLLReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.appContext, ImagesSelectorActivity.class);
                // Limits the selector to one image and asks for single pick mode, since this
                // replaces just the tapped item.
                intent.putExtra("selector_max_image_number", 1);
                intent.putExtra("selector_min_image_size", 10000);
                intent.putExtra("pick", "Single");

                activity.startActivityForResult(intent, 732);
                popupWindow.dismiss();
            }
        });
        mLLCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The crop source is the selected asset's image file in the data directory, sent
                // with the asset's stored height and width; the index must be valid for
                // ScrollMainActivity.assetList or get throws.
                int selectedIndex = activity.selectedImageIndex;
                JSONAssert selectedImage = ScrollMainActivity.assetList.get(selectedIndex);
                File tempDir = AppUtils.getDataDir(activity);
                File source = new File(tempDir, selectedImage.getImageName());
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("height", selectedImage.getHeight());
                intent.putExtra("width", selectedImage.getWidth());
                intent.putExtra("path", source.toString());
                activity.startActivityForResult(intent, 101);
                popupWindow.dismiss();
            }
        });
        // show the popup just above the touched item
        int[] location = new int[2];
        // Example: an item whose top is at window y 600 and whose height is 200 gives a popup y of
        // 600 - 200 + 150 = 550.
        view.getLocationInWindow(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                location[1]- view.getHeight() + 150);
    }
}
