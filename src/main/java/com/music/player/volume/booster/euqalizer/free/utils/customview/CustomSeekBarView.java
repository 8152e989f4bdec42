/*
 * Maps a progress in 0..max linearly onto a vertical track that is inset at top and bottom by the
 * thumb radius, so the thumb fits at both ends. thumbY turns progress into a y for onDraw, and
 * updateFromTouch turns a touch y back into progress on down, move and up, calling the listener
 * only when the rounded value changes. max is kept at least 1 so both conversions can divide by
 * it.
 */
package com.music.player.volume.booster.euqalizer.free.utils.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.music.player.volume.booster.euqalizer.free.R;

/**
 * A vertical bar with a progress from 0 (bottom) to max (top): a grey track, a yellow fill up to a
 * white thumb. Dragging sets the progress and reports each change; setProgress from code does not.
 * A disabled bar is drawn grey and ignores touches.
 */
public class CustomSeekBarView extends View {
    /**
     * Wanted size in dp, 36 wide and 180 tall; onMeasure passes them through resolveSize, so an
     * exact or smaller parent limit wins.
     */
    private static final int DEFAULT_WIDTH_DP = 36;
    private static final int DEFAULT_HEIGHT_DP = 180;

    private int max = 100;
    private int progress;
    private OnSeekBarChange onSeekBarChange;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float density;

    public CustomSeekBarView(Context context) {
        super(context);
        init(context);
    }

    public CustomSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.colorGray));
        // Alpha 110 of 255 makes the empty track translucent.
        trackPaint.setAlpha(110);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
    }

    /**
     * Sets the top value (at least 1); the progress is clamped into the new range.
     */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        // Clamping here does not call the listener; e.g. progress 80 becomes 50 when max is set to
        // 50.
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Moves the thumb without calling the listener.
     */
    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChange onSeekBarChange) {
        this.onSeekBarChange = onSeekBarChange;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(max, value));
    }

    private float thumbRadius() {
        // 9 dp, but never more than half the width, so a narrow bar still fits its thumb.
        return Math.min(getWidth() / 2f, 9 * density);
    }

    private float trackTop() {
        return getPaddingTop() + thumbRadius();
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius();
    }

    /**
     * The y of the thumb centre for the current progress.
     */
    private float thumbY() {
        float top = trackTop();
        float bottom = trackBottom();
        // Example: a track from 18 to 342 px with progress 25 of 100 gives 342 - 324 * 25 / 100 =
        // 261.
        return bottom - (bottom - top) * progress / max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        int h = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = 3 * density;
        float radius = thumbRadius();
        float y = thumbY();

        rect.set(cx - half, trackTop(), cx + half, trackBottom());
        canvas.drawRoundRect(rect, half, half, trackPaint);

        // Chosen on each draw from isEnabled, so the next redraw after an enable change shows the
        // matching colour.
        fillPaint.setColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.colorYellow : R.color.colorGray));
        rect.set(cx - half, y, cx + half, trackBottom());
        canvas.drawRoundRect(rect, half, half, fillPaint);

        thumbPaint.setAlpha(isEnabled() ? 255 : 140);
        canvas.drawCircle(cx, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a vertical drag on the bar from being taken by an enclosing pager.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // On down a tap already sets the progress and reports it if it changed.
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getY());
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps whatever progress the drag last reported.
                return true;
            default:
                // Other actions, such as extra pointers, go to View's own handling.
                return super.onTouchEvent(event);
        }
    }

    private void updateFromTouch(float y) {
        float top = trackTop();
        float bottom = trackBottom();
        // Before layout, or when padding and thumb leave no track, the touch is ignored rather
        // than dividing by zero or less.
        if (bottom <= top) {
            return;
        }
        // Example: top 18, bottom 342 and y = 180 give (162 / 324) * 100 = 50; a touch above the
        // top gives more than max and is clamped to max, one below the bottom to 0.
        int value = clamp(Math.round((bottom - y) / (bottom - top) * max));
        // A drag within one step reports nothing, and a listener set later is not told of the
        // current value.
        if (value != progress) {
            progress = value;
            invalidate();
            if (onSeekBarChange != null) {
                onSeekBarChange.onProgressChanged(this, progress);
            }
        }
    }

    /**
     * Told of progress changes made by the user's touch.
     */
    public interface OnSeekBarChange {
        void onProgressChanged(CustomSeekBarView view, int progress);
    }
}
