/*
 * The two degrees are the whole state: every drag step sets one or both and invalidates, and
 * onDraw draws the ring, the arc and the handles from them. ACTION_DOWN picks what is dragged,
 * MOVE updates it, and UP or CANCEL reports the release and ends the drag. onSizeChanged must run
 * before any touch or drawing, since all hit tests and positions use ringRect.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draratia.app.core.sleep.SleepMonitorListener;

/**
 * A 24-hour dial (360 degrees = 24 h, 0 at the top, clockwise) with a bedtime handle and a wake
 * handle joined by the sleep arc. Dragging a handle reports onSleepStart (bedtime) or onDeepSleep
 * (wake time) and its release onSleepEnd or onLightSleep; dragging the arc moves both, reported by
 * onRestless, released by onAwake. setDegree reports onAwake.
 */
public class CirclePicker extends View {
    /**
     * What the current gesture drags: a handle, the whole arc, or nothing.
     */
    private static final int NONE = 0, START = 1, END = 2, BOTH = 3;
    /** Handles move in steps of five minutes. */
    private static final float STEP = 1.25F;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * At 15 degrees per hour, 345 is 23:00 and 105 is 07:00, an 8-hour arc.
     */
    private float mStartDegree = 345.0F;
    private float mEndDegree = 105.0F;
    private float ringWidth;
    private float handleRadius;
    private int dragging = NONE;
    private float lastTouchDegree;
    private SleepMonitorListener listener;

    public CirclePicker(Context context) {
        this(context, null);
    }

    public CirclePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 24 * density;
        handleRadius = 14 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setColor(Color.parseColor("#5B8CFF"));
        handlePaint.setColor(Color.WHITE);
    }

    public void setOnTimerChangeListener(SleepMonitorListener listener) {
        this.listener = listener;
    }

    /**
     * This only normalizes, so set values need not sit on the five-minute grid, and later arc
     * drags keep that offset.
     */
    public void setDegree(float startDegree, float endDegree) {
        mStartDegree = normalize(startDegree);
        mEndDegree = normalize(endDegree);
        invalidate();
        if (listener != null) {
            listener.onAwake(mStartDegree, mEndDegree);
        }
    }

    public float getStartDegree() {
        return mStartDegree;
    }

    public float getEndDegree() {
        return mEndDegree;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the larger of half the ring and the handle radius: at density 2, a 400 px view
        // gets radius 200 - 28 = 172.
        float radius = Math.min(w, h) / 2f - Math.max(ringWidth / 2f, handleRadius);
        ringRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(ringRect, ringPaint);
        float sweep = sweep();
        // Canvas angles start at three o'clock; the dial starts at twelve.
        canvas.drawArc(ringRect, mStartDegree - 90, sweep, false, arcPaint);
        drawHandle(canvas, mStartDegree);
        drawHandle(canvas, mEndDegree);
    }

    private void drawHandle(Canvas canvas, float degree) {
        double rad = Math.toRadians(degree);
        float radius = ringRect.width() / 2f;
        // 0 degrees is straight up and 90 is to the right, so x uses sine and y subtracts cosine.
        canvas.drawCircle((float) (ringRect.centerX() + radius * Math.sin(rad)),
                (float) (ringRect.centerY() - radius * Math.cos(rad)), handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float degree = degreeAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The bedtime handle is tested first, so it wins where the handles overlap.
                dragging = hitHandle(event.getX(), event.getY(), mStartDegree) ? START
                        : hitHandle(event.getX(), event.getY(), mEndDegree) ? END
                        : onArc(event.getX(), event.getY(), degree) ? BOTH : NONE;
                lastTouchDegree = degree;
                if (dragging != NONE && getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the gesture go elsewhere, and this view then gets no more
                // of its events.
                return dragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging == START) {
                    // Handles jump to the snapped finger angle itself.
                    mStartDegree = snap(degree);
                    if (listener != null) listener.onSleepStart(mStartDegree, mEndDegree);
                } else if (dragging == END) {
                    mEndDegree = snap(degree);
                    if (listener != null) listener.onDeepSleep(mStartDegree, mEndDegree);
                } else if (dragging == BOTH) {
                    // The arc moves by the snapped angle since the last step: a step back of 1
                    // degree becomes 358.75, and 345 + 358.75 normalizes to 343.75.
                    float delta = snap(degree - lastTouchDegree);
                    if (delta != 0 && delta != 360.0F) {
                        // Advanced by the snapped amount rather than to the finger, so a remainder
                        // under one step carries into the next move.
                        lastTouchDegree = normalize(lastTouchDegree + delta);
                        mStartDegree = normalize(mStartDegree + delta);
                        mEndDegree = normalize(mEndDegree + delta);
                        if (listener != null) listener.onRestless(mStartDegree, mEndDegree);
                    }
                }
                invalidate();
                return dragging != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // The release is reported by what was dragged, and a touch that dragged
                    // nothing reports nothing.
                    if (dragging == START) listener.onSleepEnd(mStartDegree, mEndDegree);
                    else if (dragging == END) listener.onLightSleep(mStartDegree, mEndDegree);
                    else if (dragging == BOTH) listener.onAwake(mStartDegree, mEndDegree);
                }
                dragging = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The clockwise span from the bedtime to the wake time, 0 to under 360. */
    private float sweep() {
        // Wake minus bedtime: 105 - 345 = -240, normalized to 120.
        return normalize(mEndDegree - mStartDegree);
    }

    private boolean onArc(float x, float y, float degree) {
        float distance = (float) Math.hypot(x - ringRect.centerX(), y - ringRect.centerY());
        // True within one ring width of the ring's radius, and clockwise from bedtime no further
        // than the sweep.
        return Math.abs(distance - ringRect.width() / 2f) <= ringWidth
                && normalize(degree - mStartDegree) <= sweep();
    }

    private boolean hitHandle(float x, float y, float degree) {
        double rad = Math.toRadians(degree);
        float radius = ringRect.width() / 2f;
        float dx = x - (float) (ringRect.centerX() + radius * Math.sin(rad));
        float dy = y - (float) (ringRect.centerY() - radius * Math.cos(rad));
        // A hit is anything within twice the handle radius, and comparing squares avoids a square
        // root.
        return dx * dx + dy * dy <= (handleRadius * 2) * (handleRadius * 2);
    }

    private float degreeAt(float x, float y) {
        // The inverse of drawHandle: a touch right of centre gives atan2(dx, 0) = 90.
        return normalize((float) Math.toDegrees(Math.atan2(x - ringRect.centerX(), ringRect.centerY() - y)));
    }

    private static float snap(float degree) {
        // 359.9 / 1.25 rounds to 288, giving 360, which normalizes to 0.
        return normalize(Math.round(degree / STEP) * STEP);
    }

    private static float normalize(float degree) {
        // Java's % keeps the sign, so -30 % 360 is -30, raised to 330; 720 gives 0.
        float d = degree % 360.0F;
        return d < 0 ? d + 360.0F : d;
    }
}
