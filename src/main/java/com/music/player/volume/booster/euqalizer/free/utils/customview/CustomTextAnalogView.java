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
 * A round dial with a progress from 0 to getMaxProgress() - 1. A 270 degree arc runs clockwise from
 * the lower left (progress 0) to the lower right (the last step); the yellow part and the white
 * knob show the progress, and the centre shows it as a share of the whole, (progress + 1) / max in
 * percent. Dragging around the centre turns it and reports each change; setProgress from code
 * does not.
 */
public class CustomTextAnalogView extends View {
    private static final int MAX_PROGRESS = 10;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int DEFAULT_SIZE_DP = 120;

    private int progress;
    private onProgressChangedListener listener;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float density;

    public CustomTextAnalogView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextAnalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        discPaint.setColor(ContextCompat.getColor(context, R.color.colorGray));
        discPaint.setAlpha(50);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.colorGray));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorYellow));
        knobPaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorWhite));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMaxProgress() {
        return MAX_PROGRESS;
    }

    /**
     * Turns the dial to progress (clamped to 0..max-1) without calling the listener.
     */
    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        this.listener = listener;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(MAX_PROGRESS - 1, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w, h) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        if (r <= 0) {
            return;
        }
        float stroke = Math.max(2 * density, r * 0.12f);
        float arcRadius = r - stroke;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);

        canvas.drawCircle(cx, cy, r, discPaint);
        arcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float sweep = SWEEP_ANGLE * progress / (MAX_PROGRESS - 1);
        canvas.drawArc(arcRect, START_ANGLE, Math.max(sweep, 0.5f), false, arcPaint);

        double knobAngle = Math.toRadians(START_ANGLE + sweep);
        canvas.drawCircle(cx + (float) (arcRadius * Math.cos(knobAngle)),
                cy + (float) (arcRadius * Math.sin(knobAngle)), stroke * 0.9f, knobPaint);

        textPaint.setTextSize(r * 0.4f);
        String text = (progress + 1) * 100 / MAX_PROGRESS + "%";
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the drag from being taken by an enclosing pager.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getX(), event.getY());
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Maps the touch angle around the centre onto the arc. A touch in the gap below the centre
     * goes to the nearer end; one too close to the centre has no clear angle and is ignored.
     */
    private void updateFromTouch(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        if (Math.hypot(dx, dy) < radius() * 0.15f) {
            return;
        }
        // Screen y grows downwards, so atan2 gives clockwise degrees from the right.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        double along = ((angle - START_ANGLE) % 360 + 360) % 360;
        if (along > SWEEP_ANGLE) {
            along = along < (SWEEP_ANGLE + 360) / 2 ? SWEEP_ANGLE : 0;
        }
        int value = clamp((int) Math.round(along / SWEEP_ANGLE * (MAX_PROGRESS - 1)));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(progress);
            }
        }
    }

    /**
     * Told of progress changes made by dragging.
     */
    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }
}
