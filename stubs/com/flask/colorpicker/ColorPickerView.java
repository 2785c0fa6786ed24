// Stand-in for the flask colour picker's ColorPickerView: a wheel of colour dots (hue around, saturation outwards, density rings); a touch picks the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * Only CIRCLE exists here; the library also offers FLOWER.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private int density = 10;
    private int selectedColor = Color.WHITE;
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The number of rings of dots from the centre (white) to the edge (full colours). */
    public void setDensity(int density) {
        this.density = density;
        selectedColor = nearestDot(selectedColor);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = nearestDot(color);
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float maxRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - dotRadius();
    }

    private float dotRadius() {
        return Math.min(getWidth(), getHeight()) / 2f / density / 2f;
    }

    private static int dotsOnRing(int ring) {
        return ring == 0 ? 1 : Math.round((float) (2 * Math.PI * ring));
    }

    private static int dotColor(int ring, int dot, int rings) {
        float hue = 360f * dot / dotsOnRing(ring);
        return Color.HSVToColor(new float[]{hue, (float) ring / (rings - 1), 1f});
    }

    /** The dot colour closest to the given colour's hue and saturation. */
    private int nearestDot(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        int ring = Math.round(hsv[1] * (density - 1));
        int dot = Math.round(hsv[0] / 360f * dotsOnRing(ring)) % dotsOnRing(ring);
        return dotColor(ring, dot, density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = maxRadius() / (density - 1);
        for (int ring = 0; ring < density; ring++) {
            int dots = dotsOnRing(ring);
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                float x = cx + (float) (Math.cos(angle) * ring * step);
                float y = cy - (float) (Math.sin(angle) * ring * step);
                int color = dotColor(ring, dot, density);
                dotPaint.setColor(color);
                canvas.drawCircle(x, y, dotRadius(), dotPaint);
                if (color == selectedColor) {
                    markPaint.setColor(ring == 0 ? Color.BLACK : Color.WHITE);
                    canvas.drawCircle(x, y, dotRadius() * 1.3f, markPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = getHeight() / 2f - event.getY();
            float step = maxRadius() / (density - 1);
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
            double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
            int dot = (int) Math.round(angle / (2 * Math.PI) * dotsOnRing(ring)) % dotsOnRing(ring);
            int color = dotColor(ring, dot, density);
            if (color != selectedColor) {
                selectedColor = color;
                invalidate();
                for (OnColorChangedListener listener : listeners) {
                    listener.onColorChanged(color);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
