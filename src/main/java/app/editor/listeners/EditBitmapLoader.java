package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.vid_ly.EditActivity;

import java.io.File;
import common.util.AppUtils;

/**
 * Loads animation image assets from the data directory, scaled by AppUtils.resizeBitmap using asset.getHeight() and
 * asset.getWidth().
 */
public class EditBitmapLoader implements com.airbnb.lottie.ImageAssetDelegate {
    public final EditActivity activity;

    @Override
    public Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset asset) {
        String assetId = asset.getId();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(activity.dataDirPath + File.separator + asset.getFileName(), options);
            bitmap = AppUtils.resizeBitmap(bitmap, asset.getHeight(), asset.getWidth());

            // The view gets the bitmap through updateBitmap(); this method's own return is always null. A
            // decode failure is printed and the asset is skipped.
            activity.mLottieView.updateBitmap(assetId, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public EditBitmapLoader(EditActivity activity) {
        this.activity = activity;
    }
}
