/*
 * Draws a horizontal slider and keeps its value within 0..max through setMax, setValue and
 * valueAt. On down a touch sets tracking, each move puts the value under the finger via valueAt,
 * and on up tracking is cleared and the final value is reported once. setValue does nothing while
 * tracking, so code cannot pull the thumb away mid-drag. onDraw places the thumb at value / max
 * along the track, which is inset by the thumb radius at both ends so the whole circle stays
 * inside the padding.
 */
package com.music.player.volume.booster.euqalizer.free.utils.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.music.player.volume.booster.euqalizer.free.R;

/**
 * A horizontal slider from 0 to max: a grey track, the part up to the value in green and a white
 * thumb. A drag or tap moves the value to the finger and, when the finger lifts, calls the
 * listener; a value set from code calls no listener.
 */
public class CustomMySlider extends View {
    /**
     * Upper bound of the value, 100 until setMax; never negative.
     */
    private int max = 100;
    private int value;
    /** While the finger is down the thumb follows it and values set from code are ignored. */
    private boolean tracking;
    private OnValueChangedListener onValueChangedListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixel sizes set in init: a 4 dp track and an 8 dp thumb radius, e.g. 8 px and 16 px at
     * density 2.
     */
    private float trackHeight;
    private float thumbRadius;

    public CustomMySlider(Context context) {
        super(context);
        init(context);
    }

    public CustomMySlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomMySlider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 4 * density;
        thumbRadius = 8 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.colorGray));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.colorRoundItemSong));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
        thumbRingPaint.setColor(ContextCompat.getColor(context, R.color.colorBackground));
        thumbRingPaint.setStyle(Paint.Style.STROKE);
        thumbRingPaint.setStrokeWidth(2 * density);
    }

    public void setMax(int max) {
        // A negative max becomes 0, which pins the value at 0 and makes valueAt and onDraw treat
        // the slider as empty.
        this.max = Math.max(0, max);
        if (value > this.max) {
            value = this.max;
        }
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Moves the thumb without calling the listener; ignored while the user drags. */
    public void setValue(int value) {
        if (tracking) {
            // The value passed in is dropped, not saved for later; the next setValue after the
            // finger lifts takes effect.
            return;
        }
        this.value = clamp(value);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    private int clamp(int v) {
        return Math.max(0, Math.min(max, v));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Example: a track from 16 to 216 px, x = 116 and max 100 give fraction 0.5 and value 50; x
     * left of 16 gives 0 and right of 216 gives max.
     */
    private int valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Before layout the width can be zero or negative, and with max 0 the only valid value is
        // 0, so 0 is returned instead of dividing.
        if (width <= 0 || max == 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return clamp(Math.round(fraction * max));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants room for the thumb diameter plus 16 dp and the vertical padding, e.g. 32 + 32 = 64
        // px plus padding at density 2; the width just takes what the parent offers.
        int desiredHeight = (int) Math.ceil(thumbRadius * 2 + 16 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = trackHeight / 2;
        rect.set(left, centerY - half, right, centerY + half);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        // Example: value 25 of 100 on a 200 px track puts the thumb 50 px right of the track's
        // left end; max 0 keeps it at the left.
        float thumbX = left + (max > 0 ? (float) value / max : 0f) * (right - left);
        rect.set(left, centerY - half, thumbX, centerY + half);
        canvas.drawRoundRect(rect, half, half, fillPaint);
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
        // The ring is stroked over the filled white circle, outlining the thumb against the fill.
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbRingPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling or paging parent from taking the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // On down a tap already jumps the value to the finger, but the listener waits for
                // the lift.
                value = valueAt(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    value = valueAt(event.getX());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    value = valueAt(event.getX());
                    tracking = false;
                    setPressed(false);
                    invalidate();
                    // The listener is called once per gesture, after performClick, with the final
                    // value even if it did not change.
                    performClick();
                    if (onValueChangedListener != null) {
                        onValueChangedListener.onValueChanged(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the value the finger last set but never calls the
                // listener.
                tracking = false;
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
