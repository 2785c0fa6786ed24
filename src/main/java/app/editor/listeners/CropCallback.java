package app.editor.listeners;

import android.content.Intent;
import android.net.Uri;

import com.android.vid_ly.CropActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

/**
 * Hands the crop back to the caller with result code 101 and the output path under "path".
 */
public class CropCallback implements BitmapCropCallback {

    public final CropActivity activity;

    public CropCallback(CropActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        String uriText = resultUri + "";
        Intent intent = new Intent();
        // The path comes from the activity's output location, not from resultUri.
        intent.putExtra("path", CropActivity.getOutputPathOf(activity));
        activity.setResult(101, intent);
        activity.finish();
    }

    @Override
    public void onCropFailure(Throwable t) {
        String errorText = t + "";
        try {
            t.printStackTrace();
            // On failure, mRelCrop's click handler runs again; any exception it throws is only
            // logged.
            activity.mRelCrop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
