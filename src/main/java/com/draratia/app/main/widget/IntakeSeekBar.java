/*
 * Draws a recommendation label below a seek bar, centered on a horizontal position given by
 * progressFraction of the content width. The label is shifted where needed to stay inside the
 * content area. The text is measured once at construction, onLayout stores the content size minus
 * padding, and onDraw places the label after the seek bar's own drawing.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import cm.lib.utils.DensityUtils;

import com.draratia.app.R;

/**
 * 用户摄入量进度条
 */
public class IntakeSeekBar extends AppCompatSeekBar {

    private String recommendText;
    private int gap;

    private int contentWidth,contentHeight;

    private float minValue;

    private float maxValue;

    private float textOffsetY;

    private Paint textPaint;

    private float textWidth;

    private float progressFraction = 1.0f;

    public IntakeSeekBar(Context context) {
        this(context, null);
    }

    public IntakeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawing(context);
    }

    private void initDrawing(Context context) {
        gap = DensityUtils.dp2px(context, 10);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorProgressBg));
        int size  = DensityUtils.dp2px(context, 14);
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textOffsetY = DensityUtils.dp2px(context, 26f);

        Resources res = context.getResources();
        recommendText  = res.getString(R.string.recommend);
        // The width is measured once, so the clamping in onDraw depends on the label string and
        // text size staying as set here.
        textWidth = textPaint.measureText(recommendText);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentWidth = (right - left) - getPaddingStart() - getPaddingEnd();
        contentHeight = (bottom - top) - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int offsetX = (int)(getPaddingStart() + progressFraction * contentWidth);
        // Subtraction binds tighter than the shift, so this is (contentHeight - gap) / 2, rounded
        // down. With contentHeight 100 and gap 30 it gives 35, and the baseline then sits at 35 +
        // 30 + textOffsetY.
        float baseY = contentHeight - gap >> 1;

        // Keeps half the label width inside the content. With textWidth 40, an offsetX of 10 moves
        // to 20; with contentWidth 300, an offsetX of 290 moves to 280.
        if(offsetX - textWidth * 0.5 < 0) {
            offsetX = (int)Math.ceil(textWidth * 0.5);

        } else if (offsetX + textWidth * 0.5 > contentWidth) {
            offsetX = (int) (contentWidth - textWidth * 0.5);
        }

        canvas.drawText(recommendText, offsetX, baseY + gap + textOffsetY, textPaint);
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }
}
