/*
 * Finishes a crop. When the crop view is shown mirrored or flipped, it rereads the saved crop,
 * turns it the same way and rewrites it as PNG. It then returns the output path with result code
 * 101 and closes the activity. On failure it logs the error and triggers a click on mRelCrop.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.android.vid_ly.CropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropCallback implements BitmapCropCallback {

    public final CropActivity activity;

    public CropCallback(CropActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Mirror and flip only turn the view on screen, so the saved crop is turned the same way here.
        float scaleX = activity.cropImageView.getRotationY() == 0 ? 1 : -1;
        float scaleY = activity.cropImageView.getRotationX() == 0 ? 1 : -1;
        // Without mirror or flip, the file written by the crop library is returned unchanged.
        if (scaleX < 0 || scaleY < 0) {
            String path = CropActivity.getOutputPathOf(activity);
            Bitmap cropped = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            try (FileOutputStream out = new FileOutputStream(path)) {
                // The file is overwritten in place at the same path, so the path returned below
                // points to the turned image. PNG is lossless, so the 100 quality value has no
                // effect.
                Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        // Returned to the caller under the extra "path" with result code 101.
        intent.putExtra("path", CropActivity.getOutputPathOf(activity));
        activity.setResult(101, intent);
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        try {
            t.printStackTrace();
            // The click runs mRelCrop's own click handler. Any exception it throws is logged.
            activity.mRelCrop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
