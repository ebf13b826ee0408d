/*
 * Draws a horizontal bar split into totalStage equal stages. It fills from the left through the
 * current stage plus a fraction of the next, with a round cap at the end of the fill and white
 * lines between stages. Callers set totalStage, currentIndex and progress, onSizeChanged records
 * the size, and all drawing happens in onDraw.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draratia.app.R;

/**
 * 阶段进度条
 */
public class StageProgressBar extends View {

    /**
     * Shared by the fill, the cap and the dividers; its colour is switched before each part, and
     * the 1dp stroke width only affects the divider lines.
     */
    private Paint paint;
    //阶段分割线颜色
    private int dividerColor;
    //背景颜色
    private int backgroundColor;
    //进度条颜色
    private int progressColor;

    private int totalStage;
    private int currentIndex;
    private int viewWidth, viewHeight;
    /**
     * Fraction of the stage after currentIndex that is filled, added to the whole stages already
     * passed.
     */
    private float progress;

    public StageProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public StageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getTotalStage() {
        return totalStage;
    }

    public void setTotalStage(int totalStage) {
        this.totalStage = totalStage;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private void initView(Context context) {
        dividerColor = Color.WHITE;
        backgroundColor = ContextCompat.getColor(context, R.color.athens_gray);
        progressColor = ContextCompat.getColor(context, R.color.colorFirst);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1.0f,
                        getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(backgroundColor);
        if (totalStage <= 0) {
            return;
        }
        // Integer division keeps stages whole pixels: width 1000 with 3 stages gives 333, and
        // currentIndex 1 with progress 0.5 gives (int)(333 + 166.5) = 499.
        int stageWidth = viewWidth / totalStage;
        int progressWidth = (int) (stageWidth * currentIndex + stageWidth * progress);
        paint.setColor(progressColor);
        canvas.drawRect(0, 0, progressWidth, viewHeight, paint);
        // A circle as wide as the view is tall, centred on the end of the fill, rounds its leading
        // edge; at zero progress half of it still shows at the left edge.
        canvas.drawOval(progressWidth - viewHeight / 2f, 0, progressWidth + viewHeight / 2f, viewHeight, paint);

        // Dividers are drawn last so they cut across the fill, at each multiple of stageWidth from
        // 1 to totalStage - 1.
        paint.setColor(dividerColor);
        for (int i = 1; i < totalStage; i++) {
            int x = i * stageWidth;
            canvas.drawLine(x, 0, x, viewHeight, paint);
        }
    }
}
