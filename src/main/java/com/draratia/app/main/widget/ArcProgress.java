/*
 * Setters store a value and invalidate; the two shadow setters go through updateShadow, which sets
 * or clears the glow on the progress paint only. onDraw fits a centred square, insets it, draws
 * the whole track and then the progress arc from the same start.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The goal ring: a 270-degree track open at the bottom, and over it an arc for progress / max
 * (full at or above max). With the shadow on, the arcs cast a soft glow of shadowWidth pixels;
 * padding keeps the stroke and the glow inside the view.
 */
public class ArcProgress extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so 135 is lower left and a 270 sweep ends at
     * 45, lower right.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;
    private int max = 100;
    private int padding;
    private int shadowWidth;
    private boolean shadowEnable;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both arcs use a 10 dp stroke, and the round caps reach half a stroke past each end.
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
    }

    public void setShadowEnable(boolean enable) {
        shadowEnable = enable;
        updateShadow();
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        updateShadow();
    }

    /** The same space on all four sides, in pixels. */
    public void setPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    private void updateShadow() {
        if (shadowEnable && shadowWidth > 0) {
            // The blur radius is half the shadow width with no offset, so the glow spreads evenly
            // around the arc.
            progressPaint.setShadowLayer(shadowWidth / 2f, 0, 0, 0x80FFFFFF);
        } else {
            progressPaint.clearShadowLayer();
        }
        invalidate();
    }

    /** The progress arc's sweep in degrees: 0 with no goal, 270 at or above it. */
    float progressSweep() {
        if (max <= 0 || progress <= 0) {
            return 0f;
        }
        // Progress 50 of 200 sweeps 67.5 degrees, and 300 of 200 is capped at 270.
        return SWEEP_ANGLE * Math.min(1f, progress / (float) max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding 10, a 20 px stroke and shadow width 8 give 10 + 10 + 4 = 24 px.
        float inset = padding + trackPaint.getStrokeWidth() / 2f + (shadowEnable ? shadowWidth / 2f : 0);
        // In a 300 by 200 view the square is 200 wide and starts at x 50.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        float sweep = progressSweep();
        // Nothing is drawn at 0, so the round cap leaves no dot.
        if (sweep > 0) {
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }
    }
}
