/*
 * Supplies Lottie image assets for the ScrollMainActivity preview. For each requested asset it
 * decodes the file from the activity's images folder, resizes it to the size the asset declares,
 * and passes it into the activity's Lottie view under the asset's id.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.vid_ly.ScrollMainActivity;

import java.io.File;
import common.util.AppUtils;

public class BitmapLoader implements com.airbnb.lottie.ImageAssetDelegate {
    public final ScrollMainActivity activity;

    public BitmapLoader(ScrollMainActivity act) {
        this.activity = act;
    }

    @Override
    public Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset image) {
        // The asset id, not its file name, keys the replacement bitmap in the view.
        String imageId = image.getId();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(
                activity.imagesPath + File.separator + image.getFileName(),
                opts
            );
            // Height is passed before width, which is the argument order resizeBitmap takes here.
            Bitmap scaledBitmap = AppUtils.resizeBitmap(bitmap, image.getHeight(), image.getWidth());
            activity.lottieView.updateBitmap(imageId, scaledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always returns null; the bitmap reaches the view through updateBitmap() instead, and any failure is
        // only printed.
        return null;
    }
}
