/*
 * Draws a filled disc of the configured radius at the view's center. Once progress is above zero,
 * it also draws a round-capped stroke arc that starts at twelve o'clock and sweeps clockwise by
 * progress/max of a full turn. The constructor reads the styled attributes first and then builds
 * the paints from them, so colors and widths are fixed at inflation. setProgress and setMax only
 * store the value and schedule a redraw, and onDraw recomputes the geometry from the current size
 * on every pass.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draratia.app.R;

public class CompletedView extends View {

    // 圆环颜色
    private int ringColor;
    // 圆环背景颜色
    private int ringBgColor;
    // 半径
    private float radius;
    // 画笔
    private Paint circlePaint;
    private Paint bitmapPaint;

    // 最大进度
    private int max = 100;
    // 当前进度
    private int progress;
    // 内环背景画笔
    private Paint ringBgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private int circleColor;
    private RectF arcRect;
    private int viewHeight, viewWidth;
    private float arcRadius;
    private float textHeight;
    private float strokeWidth;
    private int centerX, centerY;
    private Bitmap iconBitmap;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initPaints, which copies the colors, stroke width and radius read here
        // into the paints.
        readAttributes(context, attrs);
        initPaints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);
        // getDimension returns pixels, so the fallbacks 35 and 10 are raw pixels, not dp.
        radius = a.getDimension(R.styleable.TasksCompletedView_radius1, 35);//默认半径
        strokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        circleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        ringColor = a.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        ringBgColor = a.getColor(R.styleable.TasksCompletedView_ringBgColor, 0xFFFFFFFF);
        a.recycle();
        arcRect = new RectF();
        // The arc uses the same radius as the disc, so the stroke is centered on the disc's edge
        // and half its width lies outside the disc.
        arcRadius = radius;
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        ringBgPaint = new Paint();
        ringBgPaint.setAntiAlias(true);
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint();
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        progressPaint.setColor(ringColor);// 设置画笔颜色
        progressPaint.setStyle(Paint.Style.STROKE);// 设置为空心
        progressPaint.setStrokeWidth(strokeWidth);// 线宽
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ringColor);
        // Text size is half the radius, e.g. 17.5 px with the default radius of 35.
        textPaint.setTextSize(radius / 2);        // 绘制进度的文字
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_circle_yy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center comes from the current size on every draw rather than from stored fields, so
        // a resize needs no extra bookkeeping here.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // 绘制内圆
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // Zero or negative progress draws only the disc.
        if (progress > 0) {
            arcRect.left = (centerX - arcRadius);
            arcRect.top = (centerY - arcRadius);
            // Left plus twice the radius, i.e. centerX + arcRadius, giving a square box around the
            // center.
            arcRect.right = arcRadius * 2 + (centerX - arcRadius);
            arcRect.bottom = arcRadius * 2 + (centerY - arcRadius);
            // Start angle -90 is twelve o'clock; with progress 25 and max 100 the sweep is 0.25 ×
            // 360 = 90 degrees, a quarter turn clockwise.
            canvas.drawArc(arcRect, -90, ((float) progress / max) * 360, false, progressPaint);// 根据进度画圆弧
        }
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        // postInvalidate may be called from a background thread; the new max applies on the next
        // draw.
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }


}
