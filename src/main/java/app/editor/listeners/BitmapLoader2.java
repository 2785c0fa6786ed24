package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.vid_ly.EditActivity;

import java.io.File;

/**
 * Loads animation image assets from the data directory, scaled by b.v.t.b1 using asset.b and
 * asset.a.
 */
public class BitmapLoader2 implements d.a.a.b_2 {
    public final EditActivity activity;

    @Override
    public Bitmap a(d.a.a.m asset) {
        String assetId = asset.c;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        Bitmap lBitmap = null;

        try {
            lBitmap = BitmapFactory.decodeFile(activity.dataDirPath + File.separator + asset.d, options);
            lBitmap = b.v.t.b1(lBitmap, asset.b, asset.a);

            // The view gets the bitmap through i(); this method's own return is always null. A
            // decode failure is printed and the asset is skipped.
            activity.mLottieView.i(assetId, lBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public BitmapLoader2(EditActivity activity) {
        this.activity = activity;
    }
}
