/*
 * Draws a bar histogram on a canvas and lets the user scroll it sideways in year mode and tap a
 * bar to show a tooltip. setData stores the bars and mode flags and finds the scale maximum.
 * onMeasure turns the view size and padding into the chart baseline, the usable height and the
 * content width. drawBars lays each bar out in a slot, colours the bar for the current period and
 * draws labels and the tooltip. Touch events and FlingRunnable move scrollOffset within fixed
 * bounds and trigger redraws.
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
import java.util.Calendar;
import java.util.Locale;

public class CustomHistogramView extends View {
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    /** 圆角 **/
    private int barCornerRadius;
    /** 底部x轴标签高 **/
    private int xLabelHeight;
    /** x到轴间距 **/
    private int axisGap;
    /** 值到直方柱的间距 **/
    private int valueGap;
    /**
     * Pixel width of one bar's slot; the bar fills its middle three fifths. drawBars sets it, so
     * it stays zero until the first draw unless scrollToPosition sets it.
     */
    private float barSlotWidth;

    /**
     * Largest bar value, never below the floor that setData picks, so the height division in
     * drawBars never divides by zero.
     */
    private float maxValue;
    /**
     * Pixel height a bar of value maxValue reaches above chartBottom.
     */
    private float valueScale;

    /** 大图标底部x标识y轴坐标 **/
    private int chartBottom;
    private Paint labelPaint;
    private Paint barPaint;
    private Paint valuePaint;
    private Paint guidePaint;
    private Paint tooltipPaint;

    /**
     * Horizontal shift of the bars in year mode. Touch, fling and scrollToPosition keep it between
     * -(items.size() * barSlotWidth - contentWidth) and 0.
     */
    private float scrollOffset;

    /**
     * Index of the bar whose tooltip is shown, or -1 for none.
     */
    private int selectedIndex;

    /**
     * Pointer position of the previous event; touchX is updated on every move, touchY only on
     * down.
     */
    private float touchX;
    private float touchY;
    private long touchDownTime;
    /**
     * True while a FlingRunnable keeps reposting itself; a new touch-down cancels it.
     */
    private boolean flinging;

    /**
     * X distance of the most recent move event alone, used to estimate the fling speed on release.
     */
    private float scrollDelta;
    private int contentWidth;
    private FlingRunnable flingRunnable;
    private int viewWidth;
    private int viewHeight;

    private ArrayList<HistogramBar> items = new ArrayList<>();
    private boolean isYearMode = false;
    private boolean isMonthMode = false;
    private boolean isHourMode = false;
    private boolean integerValues;
    /**
     * Values 1, 4 and 5 select whole-number values; 4 also formats them as minutes and seconds.
     */
    private int displayMode;

    /**
     * All three constructors set the same dp-based sizes, no scroll, a scale maximum of 1 and no
     * selection before the paints are built.
     */
    public CustomHistogramView(Context context) {
        super(context);
        barCornerRadius = toPx(2);
        xLabelHeight = toPx(14);
        axisGap = toPx(12);
        valueGap = toPx(5);
        scrollOffset = 0;
        maxValue = 1;
        selectedIndex = -1;
        init(context, null);
    }

    public CustomHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barCornerRadius = toPx(2);
        xLabelHeight = toPx(14);
        axisGap = toPx(12);
        valueGap = toPx(5);
        scrollOffset = 0;
        maxValue = 1;
        selectedIndex = -1;
        init(context, attrs);
    }

    public CustomHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barCornerRadius = toPx(2);
        xLabelHeight = toPx(14);
        axisGap = toPx(12);
        valueGap = toPx(5);
        scrollOffset = 0;
        maxValue = 1;
        selectedIndex = -1;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initPaints();
    }

    /**
     * labelPaint, barPaint and valuePaint get their colour and alpha reset by applyBarColor for
     * every bar. guidePaint draws dashes of 10 px on and 10 px off for the tooltip line.
     */
    private void initPaints() {
        labelPaint = new Paint();
        labelPaint.setTextSize(toPx(12));
        labelPaint.setColor(Color.parseColor("#FFFFFF"));
        labelPaint.setAlpha(0x99);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setDither(true);
        labelPaint.setAntiAlias(true);

        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#FFFFFF"));
        barPaint.setAlpha(0x66);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setDither(true);
        barPaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setTextSize(toPx(12));
        valuePaint.setColor(Color.parseColor("#FFFFFF"));
        valuePaint.setAlpha(0x66);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setDither(true);
        valuePaint.setAntiAlias(true);

        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(1);
        guidePaint.setColor(Color.parseColor("#FFFFFF"));
        DashPathEffect effect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        guidePaint.setPathEffect(effect);
        guidePaint.setAntiAlias(true);

        tooltipPaint = new Paint();
        tooltipPaint.setTextSize(toPx(16));
        tooltipPaint.setColor(Color.parseColor("#FFFFFF"));
        tooltipPaint.setStrokeCap(Paint.Cap.ROUND);
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setDither(true);
        tooltipPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A pending hide is cancelled before each draw, and drawBars posts it again while a bar is
        // selected, so every redraw restarts the two-second countdown.
        removeCallbacks(hideTooltipTask);
        drawBars(canvas);
    }

    /**
     * Builds the tooltip's first line from a 1-based bar index and today's date. Year mode shows
     * index as month with the current year, month mode shows it as day with the current month, and
     * hour mode shows index - 1 as the hour.
     */
    private String formatLabel(int index) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        String tmp;
        if (isYearMode) {
            tmp = String.format(Locale.getDefault(), "%02d / %d", index, year);
        } else if (isMonthMode) {
            tmp = String.format(Locale.getDefault(), "%02d / %02d", index, month + 1);
        } else if (isHourMode) {
            tmp = String.format(Locale.getDefault(), "%02d:00", index - 1);
        } else {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int max = TimeUtils.getDaysInMonth(year, month);
            // barDay maps a 1-based bar index onto this week's dates, assuming bar 1 is the first
            // day of the Calendar week. Example: today is day 10 with DAY_OF_WEEK 4, so index 1
            // gives 1 + 10 - 4 = 7.
            int barDay = index + day - dayOfWeek;
            // A result of zero or less falls in the previous month. Example: barDay -2 in a 30-day
            // month gives day 28.
            if (barDay <= 0) {
                calendar.add(Calendar.MONTH, -1);
                int otherMonth = calendar.get(Calendar.MONTH);
                int otherMonthDays = TimeUtils.getDaysInMonth(year, otherMonth);
                int otherDay = otherMonthDays + barDay;
                tmp = String.format(Locale.getDefault(), "%02d / %02d", otherDay, otherMonth + 1);
            } else if (barDay > max) {
                calendar.add(Calendar.MONTH, 1);
                int otherMonth = calendar.get(Calendar.MONTH);
                int otherDay = barDay - max;
                tmp = String.format(Locale.getDefault(), "%02d / %02d", otherDay, otherMonth + 1);
            } else {
                tmp = String.format(Locale.getDefault(), "%02d / %02d", barDay, month + 1);
            }
        }
        return tmp;
    }

    /**
     * Each bar sits in slot i from i * barSlotWidth + paddingLeft. Example: slot 50, paddingLeft
     * 10, i 2 gives a bar from x 120 to x 150.
     */
    private void drawBars(Canvas canvas) {
        int visibleItems = items.size();
        if (visibleItems > 0) {
            if (isYearMode) {
                this.barSlotWidth = toPx(45);
            } else {
                // Integer division, so 300 px of content over 7 bars gives slots of 42 px.
                this.barSlotWidth = contentWidth / visibleItems;
            }
            for (int i = 0; i < visibleItems; i++) {
                String label = items.get(i).getLabel();
                float value = items.get(i).getValue();
                String valueText;
                int roundedValue = Math.round(items.get(i).getValue());
                if (integerValues) {
                    valueText = String.valueOf(roundedValue);
                } else {
                    valueText = String.valueOf(value);
                }
                // Rounded seconds become mm:ss. Example: 125 gives 2 minutes 5 seconds, "02:05".
                if (displayMode == 4) {
                    int minutes = roundedValue / 60;
                    int seconds = roundedValue % 60;
                    valueText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                }
                // Zero shows as "0" whatever the mode, replacing "0.0" or "00:00".
                if (value == 0) {
                    valueText = "0";
                }
                // The bar top sits 4 dp above this height, so an empty bar is still a 4 dp stub.
                float valueHeight = valueScale * value / maxValue;
                int align = (int) (i * barSlotWidth + paddingLeft + barSlotWidth / 5.0F);
                int right = (int) (i * barSlotWidth + paddingLeft + barSlotWidth / 5.0F * 4.0F);
                int top = (int) (chartBottom - valueHeight - toPx(4));
                int bottom = chartBottom;
                // In year mode bars scroll horizontally; bars partly past the left padding are clipped to it
                if (isYearMode && align + scrollOffset > paddingLeft) {
                    align += scrollOffset;
                    right += scrollOffset;
                } else if (isYearMode && align + scrollOffset < paddingLeft && right + scrollOffset > paddingLeft) {
                    align = paddingLeft;
                    right += scrollOffset;
                } else if (isYearMode && right + scrollOffset < paddingLeft) {
                    continue;
                }
                applyBarColor(barPaint, i);
                applyBarColor(labelPaint, i);
                applyBarColor(valuePaint, i);
                canvas.drawRoundRect(align, top, right, bottom, barCornerRadius, barCornerRadius, barPaint);
                if (isMonthMode) {
                    // Month mode labels only the first bar, every seventh bar and the last bar,
                    // and draws no values above bars.
                    if ((i + 1) % 7 == 0 || i == visibleItems - 1 || i == 0) {
                        // Subtracting barSlotWidth / 5 returns to the slot's left edge, and the
                        // label is then centred in the full slot.
                        canvas.drawText(label, align - barSlotWidth / (float) 5 + (barSlotWidth - labelPaint.measureText(label)) / 2, viewHeight - paddingBottom, labelPaint);
                    }
                } else if (isHourMode) {
                    // Hour mode labels every sixth bar and the last one.
                    if (i % 6 == 0 || i == visibleItems - 1) {
                        // The last hour label is shown as the end of the day.
                        if (TextUtils.equals(label, "23")) {
                            label = "24(h)";
                        }
                        canvas.drawText(label, align - barSlotWidth / (float) 5 + (barSlotWidth - labelPaint.measureText(label)) / 2, viewHeight - paddingBottom, labelPaint);
                    }
                } else {
                    canvas.drawText(label, align - barSlotWidth / (float) 5 + (barSlotWidth - labelPaint.measureText(label)) / 2, viewHeight - paddingBottom, labelPaint);
                    canvas.drawText(valueText, align - barSlotWidth / (float) 5 + (barSlotWidth - valuePaint.measureText(valueText)) / 2, top - valueGap, valuePaint);
                }
                // Tooltip: a background bitmap 64 dp wide centred on the bar, a dashed line from
                // 12 dp above the top padding down to the baseline, then the date and the value
                // centred in that width.
                if (selectedIndex == i) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_dialog);
                    Paint paint = new Paint();
                    int center = (align + (right - align) / 2);
                    canvas.drawBitmap(bitmap, center - toPx(32), 0, paint);
                    Path path = new Path();
                    path.moveTo(center, paddingTop - toPx(12));
                    path.lineTo(center, chartBottom);
                    canvas.drawPath(path, guidePaint);
                    // tooltipPaint is shrunk for the date line and restored to 16 dp for the value
                    // line.
                    tooltipPaint.setTextSize(toPx(9));
                    String dateLabel = formatLabel(i + 1);
                    canvas.drawText(dateLabel, center - toPx(32) + (toPx(64) - tooltipPaint.measureText(dateLabel)) / 2, toPx(14), tooltipPaint);
                    tooltipPaint.setTextSize(toPx(16));
                    canvas.drawText(valueText, center - toPx(32) + (toPx(64) - tooltipPaint.measureText(valueText)) / 2, toPx(30), tooltipPaint);
                    // Clears the selection two seconds later unless another draw cancels and
                    // reposts it first.
                    this.postDelayed(hideTooltipTask, 2000);
                }
            }
        }

    }

    Runnable hideTooltipTask = this::hideTooltip;

    /**
     * Drops the selection and redraws, which removes the tooltip.
     */
    private void hideTooltip() {
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Highlights the bar for the present moment: month index + 1 in year mode, day index + 1 in
     * month mode, hour index in hour mode, and weekday index + 1 when no mode flag is set. Other
     * bars revert to white at alpha 0x66.
     */
    public void applyBarColor(Paint paint, int index) {
        boolean curYear = (isYearMode && TimeUtils.getMonth(System.currentTimeMillis()) == (index + 1));
        boolean curMonth = (isMonthMode && TimeUtils.getDayOfMonth(System.currentTimeMillis()) == (index + 1));
        boolean curWeek = (!isYearMode && !isMonthMode && !isHourMode && TimeUtils.getDayOfWeek(System.currentTimeMillis()) == (index + 1));
        boolean curHour = (isHourMode && TimeUtils.getHour(System.currentTimeMillis()) == (index));

        if (curHour || curYear || curMonth || curWeek) {
            paint.setColor(Color.parseColor("#FF21CB"));
            paint.setAlpha(0xCC);
        } else {
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setAlpha(0x66);
        }
    }

    /**
     * The list is stored itself, not copied, so later changes to it show up on the next draw. The
     * flags are checked in the order year, month, hour.
     */
    public void setData(ArrayList<HistogramBar> data, boolean isYearMode, boolean isMonthMode, boolean isHourMode, int displayMode) {
        this.isYearMode = isYearMode;
        this.isMonthMode = isMonthMode;
        this.isHourMode = isHourMode;
        this.items = data;
        this.selectedIndex = -1;
        this.displayMode = displayMode;
        // Whole-number modes start the maximum at 1 and others at 0.01. Example: all values zero
        // in mode 1 leaves maxValue 1 and every bar a 4 dp stub.
        integerValues = displayMode == 1 || displayMode == 4 || displayMode == 5;
        if (integerValues) {
            maxValue = 1;
        } else {
            maxValue = 0.01f;

        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getValue() > maxValue) {
                maxValue = data.get(i).getValue();
            }
        }
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Converts dp to whole pixels for the current display density, dropping any fraction.
     */
    private int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                touchY = event.getY();
                touchDownTime = System.currentTimeMillis();
                // Touching the chart stops a running fling at its current offset.
                if (flinging) {
                    removeCallbacks(flingRunnable);
                    flinging = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float currentX = event.getX();
                // Only year mode scrolls, but the clamps below run in every mode.
                if (isYearMode) {
                    scrollOffset += (currentX - touchX);
                }
                // Dragging right stops at offset 0, and dragging left stops when the last bar's
                // slot reaches the right content edge.
                if (currentX - touchX > 0) {
                    if (scrollOffset > 0) {
                        scrollOffset = 0;
                    }
                } else {
                    if (-scrollOffset > items.size() * barSlotWidth - contentWidth) {
                        scrollOffset = -(items.size() * barSlotWidth) + contentWidth;
                    }
                }
                this.scrollDelta = currentX - touchX;
                invalidate();
                touchX = currentX;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A release where the pointer has not moved from its last recorded position counts
                // as a tap.
                if (touchX == event.getX() && touchY == event.getY()) {
                    if (0 < barSlotWidth) {
                        // Only a tap on a bar, the middle three fifths of its slot, selects it.
                        float slotX = (event.getX() - paddingLeft - scrollOffset) % barSlotWidth;
                        if (slotX >= barSlotWidth / 5.0F && slotX <= barSlotWidth / 5.0F * 4.0F) {
                            selectedIndex = (int) (event.getX() - paddingLeft - scrollOffset) / (int) barSlotWidth;
                            invalidate();
                        }
                    }
                    return false;
                }
                long upTime = System.currentTimeMillis();
                // Pixels per second, from the last move's distance over the whole gesture's time.
                // Example: 30 px over 200 ms gives 150, which is above 100 and starts a fling.
                float scrollVelocity = (this.scrollDelta / (upTime - touchDownTime)) * 1000;
                // A fling also needs the bars to be wider than the view.
                if (Math.abs(scrollVelocity) > 100 && !flinging
                        && viewWidth < items.size() * barSlotWidth) {
                    post(flingRunnable = new FlingRunnable(scrollVelocity));
                }
                invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * Runs every 20 ms, moving the offset by velocity / 15 and dividing velocity by 1.15. Example:
     * 600 px/s first moves 40 px and drops below 30 after about 22 frames.
     */
    private class FlingRunnable implements Runnable {
        private float velocity;

        FlingRunnable(float scrollVelocity) {
            this.velocity = scrollVelocity;
        }

        @Override
        public void run() {
            // Stops without reposting, which ends the fling.
            if (Math.abs(velocity) < 30) {
                flinging = false;
                return;
            }
            flinging = true;
            scrollOffset += velocity / 15;
            this.velocity /= 1.15f;
            if (velocity > 0) {
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                }
            } else {
                // Uses the same bounds as dragging, so a fling cannot carry the bars past either
                // end.
                if (-scrollOffset > items.size() * barSlotWidth - contentWidth) {
                    scrollOffset = -(items.size() * barSlotWidth) + contentWidth;
                }
            }
            postDelayed(this, 20);
            invalidate();
        }
    }

    /**
     * Example at density 1: height 300, bottom padding 10 and top padding 20 give chartBottom 300
     * - 10 - 14 - 12 = 264 and valueScale 244.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        paddingTop = this.getPaddingTop();
        paddingRight = this.getPaddingRight();
        paddingLeft = this.getPaddingLeft();
        paddingBottom = this.getPaddingBottom();
        // Baseline of the bars, leaving room below for the x labels and their gap.
        chartBottom = viewHeight - paddingBottom - xLabelHeight - axisGap;
        valueScale = chartBottom - paddingTop;
        contentWidth = viewWidth - paddingLeft - paddingRight;
    }

    /**
     * Scrolls the year chart so that a bar past the right edge comes into view. Before layout the
     * width is 0 and nothing happens.
     */
    public void scrollToPosition(int position) {
        if (getWidth() == 0) {
            return;
        }
        // Only year mode scrolls, and position 0 or an index past the end is ignored.
        if (isYearMode && items != null && position > 0 && position < items.size()) {
            if (barSlotWidth == 0) {
                // Matches the slot width drawBars uses in year mode, for calls made before the
                // first draw.
                barSlotWidth = toPx(45);
            }
            int align = (int) (position * barSlotWidth + paddingLeft + barSlotWidth / 5.0F);
            if (align > getWidth()) {
                // Example: width 300, slot 45, paddingLeft 0 and position 8 give align 369 and
                // offset -114, so the bar ends at x 282.
                scrollOffset = getWidth() - align - barSlotWidth;
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                }
                if (-scrollOffset > items.size() * barSlotWidth - contentWidth) {
                    scrollOffset = -(items.size() * barSlotWidth) + contentWidth;
                }
                postInvalidate();
            }
        }
    }
}
