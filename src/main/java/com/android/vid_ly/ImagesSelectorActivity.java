/*
 * Reads the media store into GalleryData's folder list and map, and shows one folder at a time by
 * copying its images into SelectionManager.selectedImages, the list the grid draws. Slots live in
 * SelectionManager.selectedPaths, where an empty slot is a blank path, and updateTitle counts them
 * after each change. loadImageFolders must run before onStoragePermissionGranted, because the
 * latter refreshes the popup's adapter and then selects the all-images folder. Request code 197
 * carries the storage grant and 341 the camera capture; both arrive through the Android callbacks
 * below.
 */
package com.android.vid_ly;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.ImagesSelectorBaseActivity;
import app.gallery.FolderCallback;
import app.gallery.GalleryConfig;
import app.gallery.model.FolderItem;
import app.gallery.model.GalleryData;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectionManager;
import app.main.gallery.SelectorListener;
import app.media.FolderAdapter;
import app.media.FolderPopupWindow;
import app.media.ImageGridAdapter;
import app.media.PickedImageAdapter;
import common.util.AppUtils;

import com.vid.ly.apps.videosnew.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo picker: the device's images in a grid, the picked ones in a strip of slots (one per
 * image the template needs) and a list of folders. ImagesSelectorBaseActivity sets the screen up;
 * the grid, the strip and the folder list call back into this class.
 * "Multi" mode goes on to the editor with the picked paths; in "Single" mode ImageClickListener
 * returns the tapped path with result 732.
 */
public class ImagesSelectorActivity extends ImagesSelectorBaseActivity
        implements SelectorListener, PickedImageAdapter.PickedImageListener, FolderCallback {

    public Context appContext;
    /** "Multi" or "Single", from the "pick" extra. */
    public String pickType;
    /** The picked paths handed to the editor; the base fills it with one "null" per slot. */
    public ArrayList<String> selectedImagePaths;
    /** The grid's columns. */
    public int columnCount = 3;
    /**
     * Draws SelectionManager.selectedImages and is notified after every change to that list.
     */
    public ImageGridAdapter imageAdapter;
    /**
     * Draws the slot strip; it is notified when a camera photo fills a slot.
     */
    public PickedImageAdapter selectedImageAdapter;
    /** Path of the folder the grid shows; "" is the folder of all images. */
    public String currentFolder;
    /**
     * Created by loadImageFolders. onStoragePermissionGranted, onFolderSelected and the folder row
     * all use it, so it must exist before any of them runs.
     */
    public FolderPopupWindow folderPopupWindow;
    /** Where the camera writes its photo. */
    public File cameraFile;

    public ImageView mBtnBack;
    public TextView mBtnConfirm;
    public ImageView mImgNext;
    public RelativeLayout mRelPopup;
    public LinearLayout mLLSelectedImg;
    public RecyclerView recyclerView;
    public ImageView mImgArrow;
    public View mPopupAnchorView;
    public TextView mTxtFolder;
    public RecyclerView mRecycleSelImg;

    /**
     * Builds the folder list that the folder row opens. Its rows are GalleryData.folders, which
     * onStoragePermissionGranted fills.
     */
    public void loadImageFolders() {
        RecyclerView folderList = new RecyclerView(this);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(new FolderAdapter(this, GalleryData.folders, this));
        folderPopupWindow = new FolderPopupWindow();
        folderPopupWindow.context = this;
        folderPopupWindow.anchorView = mPopupAnchorView;
        folderPopupWindow.recyclerView = folderList;
        folderPopupWindow.listener = this;
        folderPopupWindow.setContentView(folderList);
        folderPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height, for example 960 px on a screen 1920 px tall.
        folderPopupWindow.setHeight(getResources().getDisplayMetrics().heightPixels / 2);
        folderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable, so the popup takes key input such as Back while it is shown.
        folderPopupWindow.setFocusable(true);
    }

    /**
     * Reads the device's images from the media store, newest first. Each goes to the folder of all
     * images (the first row, with the camera item first when the settings ask for it) and to the
     * folder of its directory; images under the minimum size are left out. The grid then shows all.
     */
    public void onStoragePermissionGranted() {
        // Column order matters: the loop below reads DATA at 0, DISPLAY_NAME at 1, DATE_ADDED at 2
        // and SIZE at 3.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
        // Sorted by DATE_ADDED descending, so every folder's list comes out newest first.
        // Directory folders are appended in the order in which their newest image appears.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Created without a cover; the first image that passes the size check, which is the
        // newest, becomes its cover.
        FolderItem allFolder = new FolderItem(getString(R.string.selector_folder_all), "", null);
        if (GalleryConfig.showCamera) {
            allFolder.images.add(SelectionManager.cameraItem);
        }
        // If the query gives no cursor, only the all-images folder remains, holding at most the
        // camera item.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // SIZE is in bytes, and an image smaller than GalleryConfig.minImageSize appears
                // in no folder at all.
                if (cursor.getLong(3) < GalleryConfig.minImageSize) {
                    continue;
                }
                String path = cursor.getString(0);
                ImageItem image = new ImageItem(cursor.getString(1), path, cursor.getLong(2));
                if (allFolder.coverImagePath == null) {
                    allFolder.coverImagePath = path;
                }
                allFolder.images.add(image);
                // Folders are keyed in GalleryData.folderMap by the absolute path of the image's
                // parent directory, so images from one directory share a FolderItem. A new
                // directory takes its first, newest image as its cover.
                File dir = new File(path).getParentFile();
                FolderItem folder = GalleryData.folderMap.get(dir.getAbsolutePath());
                if (folder == null) {
                    folder = new FolderItem(dir.getName(), dir.getAbsolutePath(), path);
                    GalleryData.folderMap.put(folder.path, folder);
                    GalleryData.folders.add(folder);
                }
                folder.images.add(image);
            }
            cursor.close();
        }
        // Inserted at index 0 after the loop, so the all-images folder becomes the first row while
        // the directory folders keep their first-seen order.
        GalleryData.folders.add(0, allFolder);
        GalleryData.selectedFolder = allFolder;
        GalleryData.selectedFolderPosition = 0;
        // Refreshes the list built by loadImageFolders, which therefore must have run already.
        folderPopupWindow.recyclerView.getAdapter().notifyDataSetChanged();
        onFolderSelected(allFolder);
        updateTitle();
    }

    /** Shows the chosen folder's images in the grid and closes the folder list. */
    @Override
    public void onFolderSelected(FolderItem folderItem) {
        currentFolder = folderItem.path;
        mTxtFolder.setText(folderItem.name);
        // The grid's list is replaced as a whole, so the camera item shows only while the
        // all-images folder, the one that holds it, is chosen.
        SelectionManager.selectedImages.clear();
        SelectionManager.selectedImages.addAll(folderItem.images);
        imageAdapter.notifyDataSetChanged();
        folderPopupWindow.dismiss();
    }

    /** Starts the camera, which writes its photo to cameraFile. */
    public void openCamera() {
        // Named by the current time in milliseconds, in the app's external Pictures directory. It
        // is kept in cameraFile so that onActivityResult can read the photo back.
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file:// URI; the base's empty StrictMode VM policy lets it leave the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // 341 is the request code onActivityResult checks for.
        startActivityForResult(intent, 341);
    }

    /** Shows how many slots are filled, out of how many. */
    public void updateTitle() {
        // Counts the slots whose path is not blank by AppUtils.isEmpty; for example, 5 slots with
        // 2 filled show "Select Images (2/5)".
        int count = 0;
        for (String path : SelectionManager.selectedPaths) {
            if (!AppUtils.isEmpty(path)) {
                count++;
            }
        }
        mBtnConfirm.setText("Select Images (" + count + "/" + SelectionManager.selectedPaths.size() + ")");
    }

    /** A picked image was removed from its slot. */
    public void onSelectionChanged() {
        updateTitle();
    }

    /**
     * Handles the back button, the next button and the folder row by view id; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mBtnBack) {
            finish();
        } else if (id == R.id.mImgNext) {
            // Empty slots are left out; with nothing picked the screen stays.
            selectedImagePaths.clear();
            // Kept in slot order, with blank slots skipped; for example, slots [a, null, b] give
            // [a, b].
            for (String path : SelectionManager.selectedPaths) {
                if (!AppUtils.isEmpty(path)) {
                    selectedImagePaths.add(path);
                }
            }
            if (selectedImagePaths.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, EditActivity.class);
            intent.putStringArrayListExtra("selector_results", selectedImagePaths);
            startActivity(intent);
            // Finishing right after starting the editor takes the picker off the back stack.
            finish();
        } else if (id == R.id.mRelPopup) {
            // The folder row toggles the popup under mPopupAnchorView.
            if (folderPopupWindow.isShowing()) {
                folderPopupWindow.dismiss();
            } else {
                folderPopupWindow.showAsDropDown(mPopupAnchorView);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 197 counts, and only its first result is checked; a denial does nothing
        // here.
        if (requestCode == 197 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted();
        }
    }

    /** The camera's photo goes into the grid after the camera item and fills the current slot. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request is ignored.
        if (requestCode != 341 || resultCode != RESULT_OK) {
            return;
        }
        // Built from cameraFile, which openCamera set before the capture.
        ImageItem photo = new ImageItem(cameraFile.getName(), cameraFile.getPath(), cameraFile.lastModified());
        SelectionManager.selectedImages.add(1, photo);
        // Puts the photo's path into slot PickedImageAdapter.selectedIndex.
        SelectionManager.updateSelection(photo.path, PickedImageAdapter.selectedIndex, false);
        imageAdapter.notifyDataSetChanged();
        selectedImageAdapter.notifyDataSetChanged();
        updateTitle();
        // In Single mode the photo's path goes back at once under "selector_results" and the
        // picker closes; in any other mode the picker stays open.
        if (pickType.equals("Single")) {
            setResult(732, new Intent().putExtra("selector_results", photo.path));
            finish();
        }
    }
}
