/*
 * setupScale fixes the range and the current value in minor steps. A drag converts the distance
 * since the finger went down into steps, clamps the result and reports any change. onDraw draws
 * only the ticks that fit either side of the fixed centre mark.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler for picking a value made of a major part and a minor part (e.g. 17 and 3 for
 * 173 cm, 5 and 7 for 5'7"). Dragging moves the scale under the centre mark one minor step at a
 * time and reports each new value.
 */
public class RuleView extends View {

    /**
     * Receives the major part first, then the minor part.
     */
    public interface OnValueChangedListener {
        void onValueChanged(int result, int firstValue);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private OnValueChangedListener listener;
    /** Positions count minor steps: major * minorsPerMajor + minor. */
    private int minPosition;
    private int maxPosition;
    private int position;
    private int minorsPerMajor = 10;
    /** Major labels read as tens (17 shows "170") rather than as the major number itself. */
    private boolean labelAsTens;

    private float downX;
    /**
     * The drag is measured from the down point, so rounding errors do not build up.
     */
    private int downPosition;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.parseColor("#9E9E9E"));
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.parseColor("#4CAF50"));
        markPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.parseColor("#616161"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the range from minMajor/minMinor to maxMajor/maxMinor and shows major/minor, without
     * reporting it.
     */
    public void setupScale(int minMajor, int minMinor, int maxMajor, int maxMinor,
                           int major, int minor, int minorsPerMajor, boolean labelAsTens) {
        this.minorsPerMajor = minorsPerMajor;
        this.labelAsTens = labelAsTens;
        // Heights of 100.0 to 220.0 cm with 10 per major give positions 100 to 220, and 5'7" with
        // 12 per major is 67.
        minPosition = minMajor * minorsPerMajor + minMinor;
        maxPosition = maxMajor * minorsPerMajor + maxMinor;
        // A start value outside the range is shown at the nearer end.
        position = clamp(major * minorsPerMajor + minor);
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(minPosition, Math.min(maxPosition, value));
    }

    private float stepWidth() {
        // One minor step per 10 dp, which is 20 px at density 2.
        return 10 * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = position;
                return true;
            case MotionEvent.ACTION_MOVE:
            // UP recomputes too, so the final position is reported even without a last move.
            case MotionEvent.ACTION_UP:
                // Dragging left moves the scale left, i.e. to larger values.
                int moved = clamp(downPosition + Math.round((downX - event.getX()) / stepWidth()));
                // At 20 px a step, a 50 px drag left from 173 gives round(2.5) = 3 steps, so 176;
                // if clamping leaves the value unchanged, nothing is reported.
                if (moved != position) {
                    position = moved;
                    invalidate();
                    if (listener != null) {
                        // minorsPerMajor must be positive; 176 with 10 per major reports 17 and 6.
                        listener.onValueChanged(position / minorsPerMajor, position % minorsPerMajor);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // A 400 px wide view at 20 px a step shows 200 / 20 + 1 = 11 steps each side, cut off at
        // the range ends.
        int visibleSteps = (int) (centerX / stepWidth()) + 1;
        for (int i = Math.max(minPosition, position - visibleSteps);
             i <= Math.min(maxPosition, position + visibleSteps); i++) {
            float x = centerX + (i - position) * stepWidth();
            // Majors fall on positions divisible by minorsPerMajor, so they line up with the
            // labels.
            boolean isMajor = i % minorsPerMajor == 0;
            canvas.drawLine(x, 0, x, height * (isMajor ? 0.5f : 0.3f), tickPaint);
            if (isMajor) {
                int major = i / minorsPerMajor;
                canvas.drawText(labelAsTens ? major + "0" : String.valueOf(major), x, height * 0.85f, textPaint);
            }
        }
        // Drawn after the ticks, so the mark stays on top.
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, markPaint);
    }
}
