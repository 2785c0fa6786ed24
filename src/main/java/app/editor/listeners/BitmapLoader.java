package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.vid_ly.ScrollMainActivity;

import java.io.File;

/**
 * Image delegate that loads each image asset from the activity's images folder and passes it to
 * the animation view by id.
 */
public class BitmapLoader implements d.a.a.b_2 {
    public final ScrollMainActivity activity;

    public BitmapLoader(ScrollMainActivity act) {
        this.activity = act;
    }

    @Override
    public Bitmap a(d.a.a.m image) {
        String imageId = image.c;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(
                activity.imagesPath + File.separator + image.d,
                opts
            );
            Bitmap scaledBitmap = b.v.t.b1(bitmap, image.b, image.a);
            activity.lottieView.i(imageId, scaledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always returns null; the bitmap reaches the view through i() instead, and any failure is
        // only printed.
        return null;
    }
}
