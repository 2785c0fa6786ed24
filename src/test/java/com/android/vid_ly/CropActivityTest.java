/*
 * Drives the crop screen under Robolectric from launch to saved result. A photo file is made with
 * ImagesSelectorActivityTest.photo, and the screen is opened with a 200 by 100 slot and that path.
 * The test then taps rotate, mirror, flip and reset, checking the view after each tap, and finally
 * saves. The two helpers keep every tap in step with the main looper and read the rotation back
 * out of the image matrix, so each check sees the state the tap left rather than a pending one.
 */
package com.android.vid_ly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;

import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import common.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crop screen as the editor's crop opens it (ImagePopupListener: the slot's image, its width and height). */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest extends AppTestBase {

    /**
     * One launch covers the whole toolbar: each transform is checked right after its tap, and
     * reset is checked on the view that replaces the first one.
     */
    @Test
    public void rotateMirrorFlipResetAndSaveToTheEditor() throws Exception {
        String source = ImagesSelectorActivityTest.photo(new File(AppUtils.getDataDir(app()), "img_0.jpg"), 120);
        // Width 200 and height 100 give the frame a 2:1 shape, which the final ratio check depends
        // on.
        Intent intent = new Intent(app(), CropActivity.class)
                .putExtra("height", 100).putExtra("width", 200).putExtra("path", source);
        CropActivity crop = AppTestBase.<CropActivity>launch(intent).get();
        // The drawable is not set at launch, so the test waits for it; before then there is no
        // image to turn.
        waitUntil("the image in the crop view", () -> crop.cropImageView.getDrawable() != null);
        // Kept so that the test can show later that reset swaps in a new view instead of resetting
        // this one.
        GestureCropImageView first = crop.cropImageView;
        tap(crop.ivRotateRight);
        assertEquals(90, angle(first), 0.01);
        // One right turn and then two left turns go +90, 0, -90, so each left turn is -90 degrees.
        tap(crop.ivRotateLeft);
        tap(crop.ivRotateLeft);
        assertEquals(-90, angle(first), 0.01);
        // Mirror and flip are read from the view's own rotationY and rotationX, not from the image
        // matrix that angle reads.
        tap(crop.ivMirror);
        assertEquals(-180, first.getRotationY(), 0);
        tap(crop.ivFlip);
        assertEquals(-180, first.getRotationX(), 0);
        // Reset replaces the crop view, so the old reference is stale and the drawable has to be
        // awaited again on the new view.
        tap(crop.mRelReset);
        waitUntil("the image after the reset", () -> crop.cropImageView.getDrawable() != null);
        assertNotSame(first, crop.cropImageView);
        assertEquals(0, angle(crop.cropImageView), 0.01);
        assertEquals(0, crop.cropImageView.getRotationY() + crop.cropImageView.getRotationX(), 0);
        // Time moves 1.1 s past the earlier taps before the save tap, as the other tests in this
        // package do before their clicks.
        advance(1100);
        tap(crop.mRelCrop);
        // Saving finishes the activity, so isFinishing shows that the result has been set.
        waitUntil("the crop saved", crop::isFinishing);
        // 101 is the same result code that the editor test feeds back for a finished crop.
        assertEquals(101, shadowOf(crop).getResultCode());
        String saved = shadowOf(crop).getResultIntent().getStringExtra("path");
        assertTrue(saved.endsWith("cropped.jpg"));
        Bitmap cropped = BitmapFactory.decodeFile(saved);
        // decodeFile gives null for a file it cannot decode, so this shows a real image was
        // written.
        assertNotNull(cropped);
        // The frame keeps the slot's shape, 2:1.
        assertEquals(2.0, (double) cropped.getWidth() / cropped.getHeight(), 0.05);
    }

    /** The image's rotation in degrees, read from the view's image matrix. */
    private static double angle(GestureCropImageView view) {
        // getValues fills all nine entries, so the array needs length 9.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // A rotation by θ stores MSCALE_X = s·cos θ and MSKEW_X = -s·sin θ, so atan2 gives -θ and
        // the negation restores θ. For example, 90° gives a skew of -s and a scale of 0, atan2 is
        // -90, and 90 is returned.
        return -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through once it has). */
    private static void tap(View view) {
        // performClick is false when no listener handled the click, so an unbound button fails
        // here rather than at a later check.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
