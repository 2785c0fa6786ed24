// Stand-in for uCrop's TransformImageView: an ImageView showing the bitmap loaded from a URI through a matrix that is rotated, scaled and moved.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();
    private TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri imageOutputUri;
    private final float[] matrixValues = new float[9];
    private boolean imageLaidOut;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    /** Decodes the image of the file URI inputUri off the main thread and shows it; the crop is later written to outputUri. */
    public void setImageUri(final Uri inputUri, Uri outputUri) throws Exception {
        imageOutputUri = outputUri;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try (InputStream in = new FileInputStream(inputUri.getPath())) {
                decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) {
                    error = new IOException("Can't decode the image of " + inputUri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap loaded = decoded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (loaded == null) {
                    if (transformImageListener != null) {
                        transformImageListener.onLoadFailure(failure);
                    }
                    return;
                }
                bitmap = loaded;
                imageLaidOut = false;
                setImageBitmap(loaded);
                if (getWidth() > 0 && getHeight() > 0) {
                    layoutImage();
                }
                if (transformImageListener != null) {
                    transformImageListener.onLoadComplete();
                }
            });
        }).start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null && (changed || !imageLaidOut)) {
            layoutImage();
        }
    }

    private void layoutImage() {
        imageLaidOut = true;
        currentImageMatrix.reset();
        onImageLaidOut();
        setImageMatrix(currentImageMatrix);
    }

    /** Places the image in the laid-out view by currentImageMatrix. */
    protected abstract void onImageLaidOut();

    /** Rotates the image by deltaDegrees around the middle of the view. */
    public void postRotate(float deltaDegrees) {
        postRotate(deltaDegrees, getWidth() / 2f, getHeight() / 2f);
    }

    void postRotate(float deltaDegrees, float px, float py) {
        if (deltaDegrees != 0) {
            currentImageMatrix.postRotate(deltaDegrees, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    /** View pixels per image pixel. */
    float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    private float getCurrentAngle() {
        currentImageMatrix.getValues(matrixValues);
        return (float) -Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }
}
