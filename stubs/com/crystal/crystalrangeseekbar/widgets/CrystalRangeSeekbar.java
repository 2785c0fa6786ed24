// Stand-in for CrystalRangeSeekbar: two thumbs over min..max kept at least the gap apart, reporting the range (as Long) while moving and when let go.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private float minValue = 0;
    private float maxValue = 100;
    private float minStartValue = 0;
    private float maxStartValue = 100;
    private float gap = 0;
    private float selectedMin = 0;
    private float selectedMax = 100;
    /** The thumb being dragged: -1 none, 0 the left one, 1 the right one. */
    private int pressedThumb = -1;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barPaint.setColor(Color.GRAY);
        barPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFFFF4081);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(0xFFFF4081);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** The smallest distance kept between the two thumbs. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    /** Puts the thumbs at the start values (inside min..max) after the setters. */
    public void apply() {
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        selectedMax = Math.max(selectedMin, Math.min(maxStartValue, maxValue));
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    private Number getSelectedMinValue() {
        return Math.round((double) selectedMin);
    }

    private Number getSelectedMaxValue() {
        return Math.round((double) selectedMax);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - left();
    }

    private float xOf(float value) {
        return maxValue > minValue ? left() + (value - minValue) / (maxValue - minValue) * barWidth() : left();
    }

    private float valueAt(float x) {
        float fraction = barWidth() > 0 ? (x - left()) / barWidth() : 0;
        return minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(left(), y, left() + barWidth(), y, barPaint);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, rangePaint);
        canvas.drawCircle(xOf(selectedMin), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(selectedMax), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down anywhere picks the nearer thumb and jumps it to the touch.
                // CrystalRangeSeekbar itself takes a down only on a thumb and otherwise leaves the
                // event to View.
                float toMin = Math.abs(event.getX() - xOf(selectedMin));
                float toMax = Math.abs(event.getX() - xOf(selectedMax));
                // Thumbs on one spot: the side of the touch picks the one that can move that way.
                pressedThumb = toMin < toMax || (toMin == toMax && event.getX() < xOf(selectedMin)) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb >= 0) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb >= 0) {
                    pressedThumb = -1;
                    if (finalValueListener != null) {
                        finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (pressedThumb == 0) {
            selectedMin = Math.max(minValue, Math.min(value, selectedMax - gap));
        } else {
            selectedMax = Math.min(maxValue, Math.max(value, selectedMin + gap));
        }
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
