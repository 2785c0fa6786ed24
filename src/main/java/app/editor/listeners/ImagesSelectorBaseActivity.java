/*
 * Sets up the image picker screen before a subclass takes over. It must be an
 * ImagesSelectorActivity. It reads picker limits from the intent into the static GalleryConfig,
 * resets the shared selection and folder state, and builds the grid and picked-image adapters. It
 * then asks for storage access or continues straight away. Because GalleryConfig, GalleryData and
 * SelectionManager are static, each opening of the picker replaces what an earlier one left there.
 */
package app.editor.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import app.media.ImageGridAdapter;
import app.media.PickedImageAdapter;
import app.editor.ads.BannerAdLoader;
import app.gallery.GalleryConfig;
import app.gallery.model.GalleryData;
import app.gallery.model.SelectionManager;
import app.permission.PermissionActivity;
import com.android.vid_ly.ImagesSelectorActivity;
import com.vid.ly.apps.videosnew.R;

import java.util.ArrayList;

public abstract class ImagesSelectorBaseActivity extends PermissionActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes a few lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This cast fails for any subclass that is not ImagesSelectorActivity.
        final ImagesSelectorActivity activity = (ImagesSelectorActivity) this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setContentView( R.layout.activity_images_selector);
        // Binding after setContentView fills the view fields used below, such as recyclerView and
        // mTxtFolder.
        ButterKnife.bind(this);


        // banner ad

         BannerAdLoader.loadBanner(
                activity,
                (FrameLayout) findViewById(R.id.fl_adplaceholdersmall)
                 );

        activity.appContext = getApplicationContext();
        androidx.appcompat.app.ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        Intent intent = activity.getIntent();
        // Each extra falls back to the current static value, so a missing extra keeps whatever an
        // earlier launch set.
        GalleryConfig.maxImageCount = intent.getIntExtra("selector_max_image_number", GalleryConfig.maxImageCount);
        GalleryConfig.showCamera = intent.getBooleanExtra("selector_show_camera", GalleryConfig.showCamera);
        GalleryConfig.minImageSize = intent.getIntExtra("selector_min_image_size", GalleryConfig.minImageSize);
        // Later code calls equals on pickType, so the intent must carry a "pick" extra.
        activity.pickType = intent.getStringExtra("pick");
        SelectionManager.selectedPaths.clear();
        // Replaces the VM policy with one built with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        activity.selectedImagePaths = new ArrayList<>();
        // Pre-fills one slot per allowed image with the string "null" as an empty marker. For
        // example, maxImageCount 5 gives five "null" entries.
        for (int i = 0; i < GalleryConfig.maxImageCount; i++) {
            activity.selectedImagePaths.add("null");
        }
        // Single-pick mode hides the strip of picked images.
        if (activity.pickType.equals("Single")) {
            activity.mLLSelectedImg.setVisibility(View.GONE);

        }
        int spanCount = activity.columnCount;
        // columnCount 1 or less gives a single-column list; for example, 3 gives a three-column
        // grid.
        if (spanCount <= 1) {
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.appContext));
        } else {
            activity.recyclerView.setLayoutManager(new GridLayoutManager(activity.appContext, spanCount));
        }
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity, SelectionManager.selectedImages, activity, activity.pickType);
        activity.imageAdapter = imageGridAdapter;
        activity.recyclerView.setAdapter(imageGridAdapter);
        activity.mTxtFolder.setText(R.string.selector_folder_all);
        activity.currentFolder = "";
        // The folder and selection state is cleared just before loadImageFolders runs, so the new
        // load does not mix with older results.
        GalleryData.folders.clear();
        GalleryData.folderMap.clear();
        SelectionManager.selectedImages.clear();
        activity.loadImageFolders();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.appContext, LinearLayoutManager.HORIZONTAL, false);
        activity.mRecycleSelImg.setLayoutManager(linearLayoutManager);
        PickedImageAdapter pickedImageAdapter = new PickedImageAdapter(activity.appContext, GalleryConfig.maxImageCount, activity);
        activity.selectedImageAdapter = pickedImageAdapter;
        activity.mRecycleSelImg.setAdapter(pickedImageAdapter);
        // Request code 197 is not 200, so PermissionActivity's own result handler ignores it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 197);
        } else {
            activity.onStoragePermissionGranted();
        }
    }


}
