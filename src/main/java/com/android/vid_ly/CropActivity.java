/*
 * Shows an image chosen by path in a uCrop view and locks the crop frame to the width-to-height
 * ratio passed with the launch intent. It saves the cropped result to one fixed file under the
 * app's private files folder. initViews checks the intent extras and that the image decodes before
 * setupCropView wires up the crop view, and the reset button runs that same setup again. The
 * rotate buttons call postRotate with the view's rotation plus or minus 90. Mirror and flip toggle
 * the view's own Y and X rotation, and the crop button starts a save whose result is handed to a
 * CropCallback.
 */
package com.android.vid_ly;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import app.editor.listeners.BaseLayoutActivity;
import app.editor.listeners.CropCallback;

import java.io.File;

public class CropActivity extends BaseLayoutActivity implements TransformImageView.TransformImageListener {

    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mRelCrop)
    public RelativeLayout mRelCrop;
    @BindView(R.id.mRelReset)
    public RelativeLayout mRelReset;
    @BindView(R.id.ivCrop)
    public UCropView ivCrop;
    @BindView(R.id.progress)
    public SpinKitView progress;
    @BindView(R.id.iv_rotateLeft)
    public ImageView ivRotateLeft;
    @BindView(R.id.iv_rotateRight)
    public ImageView ivRotateRight;
    @BindView(R.id.iv_mirror)
    public ImageView ivMirror;
    @BindView(R.id.iv_flip)
    public ImageView ivFlip;

    /**
     * Filled from the "path" extra; the empty default is replaced before setupCropView can run.
     */
    public String imagePath = "";
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;
    /**
     * Held as floats so the ratio in setupCropView is a float division; 1080 and 1920 give 0.5625,
     * not the 0 an int division would give.
     */
    public float imageWidth, imageHeight;
    public Bitmap bitmap;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The screen closes with a toast when any of "path", "width" or "height" is missing, when
        // AppUtils.isEmpty rejects the path, or when either size is not positive. A missing int extra reads as
        // 0, so it fails that check too.
        if (getIntent() != null) {
            if (getIntent().hasExtra("path") && getIntent().hasExtra("width") && getIntent().hasExtra("height")) {
                imagePath = getIntent().getStringExtra("path");
                imageWidth = getIntent().getIntExtra("width", 0);
                imageHeight = getIntent().getIntExtra("height", 0);
                if (AppUtils.isEmpty(imagePath)||imageWidth <= 0||imageHeight <=0) {
                    finishWithError();
                } else {
                    // The image is decoded once up front. When AppUtils returns null, the screen
                    // also closes with the same toast.
                    bitmap = AppUtils.getBitmapFromUri(this, Uri.fromFile(new File(imagePath)));
                    if (bitmap != null){
                        setupCropView();
                    }else {
                        finishWithError();
                    }

                }

            } else {
                finishWithError();
            }

        }
    }

    /**
     * Shared by every rejected launch: it shows the short toast and finishes before any crop view
     * is set up.
     */
    public final void finishWithError() {
        Toast.makeText(getApplicationContext(), "select pic", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Reads the crop and overlay views from ivCrop on every call instead of keeping earlier ones,
     * which lets the reset button call it again after ivCrop is reset.
     */
    public final void setupCropView() {
        cropImageView = ivCrop.getCropImageView();
        overlayView = ivCrop.getOverlayView();
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(true);
        cropImageView.setImageToWrapCropBounds(true);
        cropImageView.setImageToWrapCropBounds();
        // initViews has already checked that both sizes are positive, so the division is defined;
        // 1080 by 1920 gives 0.5625, used for both the overlay frame and the image view.
        float aspect = imageWidth / imageHeight;
        try {
            overlayView.setTargetAspectRatio(aspect);
            cropImageView.setTargetAspectRatio(aspect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered before setImageUri so that the callbacks from this load reach this activity.
        cropImageView.setTransformImageListener(this);
        try {
            // The second URI is where cropAndSaveImage later writes: the fixed path from
            // getOutputPath.
            cropImageView.setImageUri(Uri.fromFile(new File(imagePath)), Uri.parse(getOutputPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailure(Exception e) {

    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * Returns <files dir>/<app_name string>/cropped.jpg and creates the folder when it is absent;
     * the file name never changes, so each save replaces the one before.
     */
    public final String getOutputPath() {
        File fileDir = new File(getFilesDir().getAbsolutePath());
        File appDir = new File(fileDir, getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, "cropped.jpg");
        return file.getAbsolutePath();
    }

    @Override
    public void onRotate(float currentAngle) {

    }

    @Override
    public void onScale(float currentScale) {

    }

    /**
     * One handler serves all seven buttons and dispatches on the view id.
     */
    @OnClick({R.id.mIvBack, R.id.mRelCrop, R.id.mRelReset, R.id.iv_rotateLeft, R.id.iv_rotateRight, R.id.iv_mirror, R.id.iv_flip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mRelCrop:
                // When AppUtils.isDoubleClick() returns true, the tap does nothing.
                if (AppUtils.isDoubleClick()) return;
                try {
                    // A visible spinner marks a save in progress, so taps while it is up start
                    // nothing; it is made visible after cropAndSaveImage is called, even if that
                    // call threw.
                    if (progress.getVisibility() != View.VISIBLE) {
                        try {
                            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new CropCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mRelReset:
                if (AppUtils.isDoubleClick()) return;
                // setupCropView then fetches the crop view from ivCrop again and reapplies
                // scaling, rotation, aspect ratio and the image load to it.
                ivCrop.resetCropImageView();
                setupCropView();

                break;
            case R.id.iv_rotateLeft:
                try {
                    // getRotation is the View's own rotation property, not the image's angle; when
                    // it is 0, this passes -90 to postRotate, and the right button passes +90.
                    cropImageView.postRotate(cropImageView.getRotation() - 90);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_rotateRight:
                try {
                    cropImageView.postRotate(cropImageView.getRotation() + 90);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_mirror:
                try {
                    float rotationY = cropImageView.getRotationY();
                    Log.e("rotationY ", " = " + rotationY);
                    // A toggle: from 0 it goes to -180, and any other value, such as -180, goes
                    // back to 0, turning the view itself around its vertical axis.
                    if (rotationY == 0) cropImageView.setRotationY(-180);
                    else cropImageView.setRotationY(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_flip:
                try {
                    float rotationX = cropImageView.getRotationX();

                    Log.e("rotationX ", " = " + rotationX);
                    // The same toggle as mirror, but on the horizontal axis: 0 becomes -180 and
                    // anything else becomes 0.
                    if (rotationX == 0) {

                        cropImageView.setRotationX(-180);
                    } else {
                        cropImageView.setRotationX(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Static access to the output path of the given activity.
    public static String getOutputPathOf(CropActivity activity) {

        // Like a direct call, this creates the app-named folder if it is missing.
        return activity.getOutputPath();

    }
}
