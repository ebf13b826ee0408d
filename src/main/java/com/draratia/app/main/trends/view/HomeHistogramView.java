/*
 * Draws a bar chart of HistogramBar items on a canvas, with axis labels, value text and a
 * tap-to-highlight overlay. setData replaces the bars and the mode flags, then schedules a redraw;
 * onMeasure fixes the chart area that drawChart lays the bars into. In year mode each bar gets a
 * fixed-width slot, so the bars can be wider than the view: drags move scrollOffset, and a Fling
 * runnable keeps it moving after release. A tap sets selectedIndex, and drawChart then draws the
 * marker and schedules clearSelectionTask to clear it.
 */
package com.draratia.app.main.trends.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.draratia.app.R;
import com.draratia.app.main.trends.model.HistogramBar;
import com.draratia.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HomeHistogramView extends View {
    private Paint labelPaint; //标签的画笔
    private Paint barPaint;  // 柱形的画笔
    private Paint valuePaint;  // 值的画笔
    private Paint linePaint;  // 划线的画笔
    private Paint highlightPaint;  // 选中值的画笔
    //柱形数据
    private ArrayList<HistogramBar> items = new ArrayList<>();
    /**
     * Day mode is on by default, which matches the 24 placeholder bars seeded in loadResources.
     */
    private boolean isYearMode = false, isWeekMode = false, isDayMode = true;

    private int chartBottom; //图表的下坐标
    private int paddingLeft, paddingTop, paddingBottom; //最外层布局即this的padding
    private int viewWidth, viewHeight; //最外层布局的宽高
    private float chartHeight; //图表的真实高度
    private int chartWidth; //图表的真实宽度
    private int labelHeight; //刻度的高度
    private int labelGap; //刻度到柱形的间隙
    private int valueGap; //值到柱形的间隙
    /**
     * Divisor for bar height; setData never sets it below 1 or 0.01, so an all-zero data set
     * cannot divide by zero.
     */
    private float maxValue = 1.0f; //最大的值，作为分母
    private boolean integerValues; //值是否显示整数
    private int valueFormat = 1; //值的显示格式

    private int barRadius;//柱形的圆角半径
    private float barSlotWidth;//每个柱形占的宽度

    private long downTime;
    private float lastX, lastY, deltaX;
    /**
     * Horizontal shift of the bars in pixels, kept between min(0, chartWidth - bars * slot width)
     * and 0, so it is zero or negative.
     */
    private float scrollOffset = 0;
    private Fling flingTask;
    private boolean flinging;
    private Bitmap backgroundBitmap;
    private int selectedIndex = -1; // 选中的柱形

    public HomeHistogramView(Context context) {
        this(context, null);
    }

    public HomeHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barRadius = dpToPx(2);

        labelHeight = dpToPx(14);
        labelGap = dpToPx(5);
        valueGap = dpToPx(5);

        // Until setData is called the chart shows 24 zero-value bars labelled "0" to "23".
        loadResources();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                downTime = System.currentTimeMillis();
                // A new touch stops a running fling at once, so the finger takes over scrollOffset
                // where the fling left it.
                if (flinging) {
                    removeCallbacks(flingTask);
                    flinging = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                // Only year mode scrolls; in the other modes the clamps below still run but
                // scrollOffset stays 0.
                if (isYearMode){
                    scrollOffset += curX - lastX;
                }

                // Only the bound in the drag direction is checked: the right edge stops at 0, and
                // the left edge stops once the last slot reaches the chart's right side.
                if (curX - lastX > 0) {//向右滑动
                    if (scrollOffset > 0)
                        scrollOffset = 0;

                } else {
                    if (-scrollOffset > items.size() * barSlotWidth - chartWidth)
                        scrollOffset = Math.min(0, -(items.size() * barSlotWidth) + chartWidth);
                }

                // Only the latest move step is kept, and the fling speed on release is worked out
                // from it.
                deltaX = curX - lastX;
                invalidate();

                lastX = curX;
                break;

            case MotionEvent.ACTION_UP:
                // Counts as a tap when the release point equals the last recorded position;
                // onTouchEvent returns false for it.
                if (lastX == event.getX() && lastY == event.getY()) {
                    // 点击事件
                    if (0 < barSlotWidth && (event.getX() - paddingLeft - scrollOffset) % barSlotWidth <= barSlotWidth / 2) {
                        // A hit needs the touch in the first half of a slot. Example: paddingLeft
                        // 20, offset 0, slot 30, x = 60 gives 40 % 30 = 10 ≤ 15, so index 1; x =
                        // 75 gives 25 and selects nothing.
                        selectedIndex = ((int) (event.getX() - paddingLeft - scrollOffset) / ((int) barSlotWidth));
                        invalidate();
                    }
                    return false;
                }

                long timeDelta = System.currentTimeMillis() - downTime;
                // The last move step is divided by the whole gesture time. Example: 12 px over 80
                // ms gives 150 px/s, above the 100 threshold.
                float xSpeed = (deltaX / timeDelta * 1000f); //每秒滑动的像素
                // In the non-year modes the slot width is chartWidth / bars, so the bars never
                // exceed the view width and only year mode can fling.
                if (Math.abs(xSpeed) > 100 && !flinging && viewWidth < items.size() * barSlotWidth) {
                    post(flingTask = new Fling(xSpeed));
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used as they are, whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);

        paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        paddingLeft = getPaddingLeft();
        paddingBottom = getPaddingBottom();

        //决定图表宽度的因素：view的宽度、左右PaddingLeft Right
        //决定图表高度的因素：view的高度、【底部刻度的高度、刻度到柱图的距离】、【Top Bottom】Padding
        chartBottom = viewHeight - paddingBottom - labelHeight - labelGap;

        // Example at density 1: height 200, padding top 10 and bottom 10 give chartBottom 200 - 10
        // - 14 - 5 = 171 and chartHeight 161.
        chartHeight = chartBottom - paddingTop;
        chartWidth = viewWidth - paddingLeft - paddingRight;
    }

    private void loadResources() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_dialog_home);
        initPaints();
        for (int i = 0; i < 24; i++) {
            // Placeholder hourly bars, replaced by the list passed to setData.
            items.add(new HistogramBar(0, i + ""));
        }
    }

    private void initPaints() {
        labelPaint = new Paint();
        labelPaint.setTextSize(dpToPx(12));
        labelPaint.setColor(Color.parseColor("#FFFFFF"));
        labelPaint.setAlpha(153);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);

        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#FFFFFF"));
        barPaint.setAlpha(102);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setTextSize(dpToPx(12));
        valuePaint.setColor(Color.parseColor("#FFFFFF"));
        valuePaint.setAlpha(102);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setDither(true);
        valuePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        linePaint.setPathEffect(pathEffect);
        linePaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setTextSize(dpToPx(16));
        highlightPaint.setColor(Color.parseColor("#FFFFFF"));
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drops any pending clear so that each redraw with a selection restarts its 1-second timer
        // further down.
        removeCallbacks(clearSelectionTask);
        drawChart(canvas);
    }

    private void drawChart(Canvas canvas) {
        final int histogramBarsCount = items.size();
        if (histogramBarsCount > 0) {

            if (isYearMode){
                barSlotWidth = dpToPx(45);
            }else {
                // Integer division. Example: chartWidth 300 and 24 bars give a slot of 12 px,
                // leaving 12 px unused on the right.
                barSlotWidth = chartWidth / histogramBarsCount;
            }
            for (int i = 0; i < histogramBarsCount; i++) {
                String label = items.get(i).getLabel();
                float value = items.get(i).getValue();
                int valueInt = Math.round(items.get(i).getValue());
                String valueLabel = integerValues ?
                        String.valueOf(valueInt) : String.valueOf(value);
                if (valueFormat == 4){
                    // Rounded value shown as two-digit groups. Example: 125 becomes "02:05".
                    valueLabel = String.format(Locale.getDefault(),"%02d:%02d", valueInt / 60, (valueInt % 60));
                }
                if (value == 0){
                    valueLabel = "0";
                }
                // Bar height is proportional to value / maxValue, plus a fixed 4 dp, so a zero
                // value still shows a stub.
                int top = (int) (chartBottom - (chartHeight * value / maxValue) - dpToPx(4));

                // The bar covers the middle three fifths of its slot. Example: slot 30, i = 2,
                // paddingLeft 10 gives left 76 and right 94.
                int left = (int) (i * barSlotWidth + paddingLeft + barSlotWidth / 5);
                int right = (int) (i * barSlotWidth + paddingLeft + barSlotWidth / 5 * 4);
                //年模式下按滚动偏移平移柱形，超出左边的部分截掉
                if (isYearMode && left + scrollOffset > paddingLeft){
                    left += scrollOffset;
                    right += scrollOffset;
                }else if (isYearMode && left + scrollOffset < paddingLeft && right + scrollOffset > paddingLeft){
                    left = paddingLeft;
                    right += scrollOffset;
                }else if (isYearMode && right + scrollOffset < paddingLeft){
                    continue; //移动后超出范围的不显示
                }

                // The value text takes the same highlight rule as its bar.
                applyBarColor(barPaint, i);
                applyBarColor(valuePaint, i);

                canvas.drawRoundRect(left, top, right, chartBottom, barRadius, barRadius, barPaint);

                if (isWeekMode) {
                    // 第一个、最后一个以及每第7个打出来
                    if ((i + 1) % 7 == 0 || i == histogramBarsCount - 1|| i == 0){
                        float labelWidth = labelPaint.measureText(label);
                        // Subtracting slot / 5 gets back the slot's left edge, so the label is
                        // centred in the slot on a baseline at the bottom padding.
                        canvas.drawText(label, left - barSlotWidth / 5 + (barSlotWidth - labelWidth) / 2, viewHeight - paddingBottom, labelPaint);
                    }
                }else if (isDayMode){
                    // 天：每隔6个和最后一个打出来，23转化成24(h)
                    if ((i % 6 == 0) || i == histogramBarsCount - 1){
                        if (TextUtils.equals(label,"23")){
                            label = "24(h)";
                        }
                        float labelWidth = labelPaint.measureText(label);
                        canvas.drawText(label, left - barSlotWidth / 5 + (barSlotWidth - labelWidth) / 2, viewHeight - paddingBottom, labelPaint);
                    }
                }else{
                    // 其余：刻度和值全打出来
                    float labelWidth = labelPaint.measureText(label);
                    canvas.drawText(label, left - barSlotWidth / 5 + (barSlotWidth - labelWidth) / 2, viewHeight - paddingBottom, labelPaint);

                    float valueWidth = valuePaint.measureText(valueLabel);
                    canvas.drawText(valueLabel, left - barSlotWidth / 5 + (barSlotWidth - valueWidth) / 2,
                            top - valueGap, valuePaint);
                }

                //只有点击事件才能触发
                if (selectedIndex ==  i){

                    if (backgroundBitmap != null && !backgroundBitmap.isRecycled()){
                        canvas.drawBitmap(backgroundBitmap,
                                (right - left)/2 + left - dpToPx(25),
                                0, new Paint());
                    }

                    //画线
                    Path p = new Path();
                    int x = left + (right - left)/2;
                    p.moveTo(x, paddingTop);
                    p.lineTo(x, chartBottom);
                    canvas.drawPath(p, linePaint);

                    //画值
                    highlightPaint.setTextSize(dpToPx(14));
                    float valueWidth = highlightPaint.measureText(valueLabel);
                    // The value is centred in a 50 dp band around the marker line, which is also
                    // the band the background bitmap is offset into.
                    canvas.drawText(valueLabel, x - dpToPx(25) + (dpToPx(50) - valueWidth) / 2,
                            dpToPx(18), highlightPaint);

                    // Clears the selection after one second unless another draw cancels and
                    // reposts it first.
                    postDelayed(clearSelectionTask,1000);
                }
            }
        }
    }

    private final Runnable clearSelectionTask = this::clearSelection;

    private void clearSelection() {
        selectedIndex = -1;
        invalidate();
    }

    public void applyBarColor(Paint paint, int index) {

        // Year mode lights the bar whose index + 1 equals TimeUtils.getMonth(now); week mode
        // compares with getDayOfMonth; when no mode flag is set, getDayOfWeek is used.
        boolean isLightYear = isYearMode && (TimeUtils.getMonth(System.currentTimeMillis()) == (index +1));
        boolean isLightWeek = isWeekMode && (TimeUtils.getDayOfMonth(System.currentTimeMillis()) == (index +1));
        boolean isLightDay = !isYearMode && !isWeekMode && !isDayMode && TimeUtils.getDayOfWeek(System.currentTimeMillis()) == (index +1);
        if ((isDayMode && items.size() > index && items.get(index).getValue() > 0) || isLightYear || isLightWeek || isLightDay){
            // Opaque white resets the alpha to 255, undoing the 102 that an earlier bar may have
            // set on this shared paint.
            paint.setColor(Color.parseColor("#FFFFFF"));
        }else {
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setAlpha(102);
        }

    }

    /**
     * 更新数据
     * 格式 1、4、5 显示整数，4 按 分:秒 显示
     *
     * @param barList 数据list
     */
    public void setData(ArrayList<HistogramBar> barList, boolean isYear, boolean isWeek, boolean isDay, int valueFmt) {
        isYearMode = isYear;
        isWeekMode = isWeek;
        isDayMode = isDay;
        // The caller's list is kept, not copied; changes to it show on the next draw.
        items = barList;
        selectedIndex = -1;
        valueFormat = valueFmt;
        if (valueFmt == 1 || valueFmt == 4 || valueFmt == 5) {
            integerValues = true;
        } else {
            integerValues = false;
        }
        if (integerValues) {
            // Floor for the divisor. Example: non-integer values 3.2 and 7.5 give maxValue 7.5,
            // and all zeros leave it at 0.01.
            maxValue = 1;
        } else {
            maxValue = 0.01f;
        }
        for (int i = 0; i < barList.size(); i++) {
            if (barList.get(i).getValue() > maxValue) {
                maxValue = barList.get(i).getValue();
            }
        }
        // postInvalidate lets setData be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * 根据手机分辨率从 DP 转成 PX
     */
    private int dpToPx(int dp) {
        // Truncated to int. Example: 5 dp at density 2.75 is 13.75, giving 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 清除
     */
    public void releaseBitmap() {
        // Once the bitmap is released, drawChart skips it through its null check; the pending
        // clear is removed only when a bitmap was present.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()){
            backgroundBitmap.recycle();
            backgroundBitmap = null;
            removeCallbacks(clearSelectionTask);
        }
    }

    /**
     * Decaying scroll animation: each 20 ms frame moves velocity / 15 px and divides velocity by
     * 1.15 until it drops below 30 px/s.
     */
    private class Fling implements Runnable {
        private float velocity = 0;

        Fling(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            if (Math.abs(velocity) < 30) {
                flinging = false;
                return;
            } else {
                flinging = true;
            }

            // Example: 600 px/s moves 40 px in the first frame and stops after 22 frames, since
            // 1.15^22 > 20.
            scrollOffset += (velocity / 15);
            velocity = velocity / 1.15f;

            if (velocity > 0) {//向右滑动
                if (scrollOffset > 0)
                    scrollOffset = 0;

            } else {
                // Same clamps as a drag, chosen by fling direction.
                if (-scrollOffset > items.size() * barSlotWidth - chartWidth)
                    scrollOffset = -(items.size() * barSlotWidth) + chartWidth;
            }

            // Re-posts itself; ACTION_DOWN cancels it through removeCallbacks.
            postDelayed(this, 20);
            invalidate();
        }
    }
}
