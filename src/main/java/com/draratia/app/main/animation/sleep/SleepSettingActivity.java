/*
 * Lets the user set one night's bed time and wake time on a circular picker where 360 degrees span
 * one day, then stores them. initData fetches the entry service and record repository, picks
 * yesterday as the start day and calls updateDate. updateDate fills the start-day and end-day
 * labels and puts a stored record, or a default range, on the picker. Picker callbacks on
 * degreeListener keep the labels and the two day flags in step. Save turns the two angles plus
 * those flags into epoch times, and the calendar overlay moves selectedTime and reloads through
 * updateDate.
 */
package com.draratia.app.main.animation.sleep;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.utils.AppUtils;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.sleep.EmptySleepMonitorListener;
import com.draratia.app.core.sleep.SleepRecordBean;
import com.draratia.app.core.sleep.SleepRecordRepository;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.main.widget.CirclePicker;
import com.draratia.app.main.widget.MyToolbar;
import com.draratia.app.utils.TimeUtils;
import com.draratia.app.utils.NumberUtils;

public class SleepSettingActivity extends BaseActivity {

    @BindView(R.id.timer)
    CirclePicker timer;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_init_time)
    RelativeLayout rlInitTime;
    @BindView(R.id.tv_sel_date)
    TextView tvSelDate;
    @BindView(R.id.tv_sel_time)
    TextView tvSelTime;
    @BindView(R.id.tv_sel_type)
    TextView tvSelType;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tool_bar)
    MyToolbar toolBar;
    @BindView(R.id.tv_today_date)
    TextView tvTodayDate;
    @BindView(R.id.tv_sleep_length)
    TextView tvSleepLength;
    @BindView(R.id.view_calender)
    CalendarView viewCalender;
    @BindView(R.id.fl_calender)
    FrameLayout flCalender;
    @BindArray(R.array.months)
    String[] monthArray;
    @BindArray(R.array.weeks)
    String[] weekArray;

    /**
     * Weekday, month-name and day-of-month labels for the start day (selectedTime) and the end day
     * (the day after). updateDate fills them; they stay null until it runs, and keep their old
     * value when an index falls out of range.
     */
    private String startWeek;
    private String endWeek;
    private String startMonth;
    private String endMonth;
    private String startDay;
    private String endDay;
    /**
     * True when the bed time falls on the end day; the callbacks set it whenever the start angle
     * is below 180 (before noon). Both flags begin false, so saving an untouched picker puts bed
     * time on the start day and wake time on the next day.
     */
    private boolean startsNextDay;
    /**
     * True only when the wake time is on the start day: start angle after noon, span under 180
     * degrees, and end angle past the start without wrapping. Example: start 330, end 350 gives
     * diff 20, so true; start 345, end 105 gives diff -240, so false.
     */
    private boolean endsOnStartDay;

    private EntryService entryService;
    private SleepRecordRepository recordManager;
    /**
     * Millisecond instant inside the start day; the record lookup and save both key on it, while
     * the entry is dated one day later.
     */
    private long selectedTime;

    /**
     * onSleepStart and onDeepSleep switch to the single readout for one handle; the other
     * callbacks show the start/end pair, either through updateSelection or through the same steps
     * inline.
     */
    private EmptySleepMonitorListener degreeListener = new EmptySleepMonitorListener() {

        @Override
        public void onSleepStart(float startDegree, float endDegree) {
            setPickerVisible(true);
            startsNextDay = startDegree < 180;
            tvSelDate.setText(startDegree < 180 ? (endMonth + " " + endDay) :
                    (startMonth + " " + startDay));
            tvSelTime.setText(formatTime(startDegree, 1));
            tvSelType.setText(getString(R.string.sleep_bed_time));
            // The raw difference may be negative here; formatTime adds 360 to it before
            // converting.
            tvSleepLength.setText(String.format(getString(R.string.sleep_total_time), formatTime(endDegree - startDegree, 2)));
        }

        @Override
        public void onSleepEnd(float startDegree, float endDegree) {
            super.onSleepEnd(startDegree, endDegree);
            updateSelection(startDegree, endDegree);
        }

        @Override
        public void onDeepSleep(float startDegree, float endDegree) {
            setPickerVisible(true);
            float diff = endDegree - startDegree;
            // Wraps past midnight: start 345, end 105 gives -240 + 360 = 120 degrees, which is
            // eight hours.
            float duration = diff > 0 ? diff : (360.0F + endDegree - startDegree);
            if (duration < 180 && startDegree > 180) {
                endsOnStartDay = diff > 0.0F;
                tvSelDate.setText(diff > 0 ? (startMonth + " " + startDay) : (endMonth + " " + endDay));
            } else {
                endsOnStartDay = false;
                tvSelDate.setText(endMonth + " " + endDay);
            }

            tvSelTime.setText(formatTime(endDegree, 1));
            tvSelType.setText(getString(R.string.sleep_wake_time));
            tvSleepLength.setText(String.format(getString(R.string.sleep_total_time), formatTime(diff, 2)));
        }

        @Override
        public void onLightSleep(float startDegree, float endDegree) {
            super.onLightSleep(startDegree, endDegree);
            updateSelection(startDegree, endDegree);
        }

        @Override
        public void onAwake(float startDegree, float endDegree) {
            updateSelection(startDegree, endDegree);
        }

        @Override
        public void onRestless(float startDegree, float endDegree) {
            // Same steps as updateSelection, except that the sleep length label is left unchanged.
            setPickerVisible(false);
            startsNextDay = startDegree < 180;
            tvStartDate.setText(startDegree < 180 ? (endMonth + " " + endDay) :
                    (startMonth + " " + startDay));
            float diff = endDegree - startDegree;
            float duration = diff > 0 ? diff : (360.0F + endDegree - startDegree);
            if (duration < 180 && startDegree > 180) {
                endsOnStartDay = diff > 0.0F;
                tvEndDate.setText(diff > 0 ? (startMonth + " " + startDay) : (endMonth + " " + endDay));
            } else {
                endsOnStartDay = false;
                tvEndDate.setText(endMonth + " " + endDay);
            }
            tvStartTime.setText(formatTime(startDegree, 1));
            tvEndTime.setText(formatTime(endDegree, 1));
        }
    };

    /**
     * Hides the single readout and recomputes both day flags, the start and end date/time labels
     * and the total length from the two angles.
     */
    private void updateSelection(float startDegree, float endDegree) {
        setPickerVisible(false);
        startsNextDay = startDegree < 180;
        tvStartDate.setText(startDegree < 180 ? (endMonth + " " + endDay) :
                (startMonth + " " + startDay));
        float diff = endDegree - startDegree;
        float duration = diff > 0 ? diff : (360.0F + endDegree - startDegree);
        if (duration < 180 && startDegree > 180) {
            endsOnStartDay = diff > 0.0F;
            tvEndDate.setText(diff > 0 ? (startMonth + " " + startDay) : (endMonth + " " + endDay));
        } else {
            endsOnStartDay = false;
            tvEndDate.setText(endMonth + " " + endDay);
        }
        tvStartTime.setText(formatTime(startDegree, 1));
        tvEndTime.setText(formatTime(endDegree, 1));
        tvSleepLength.setText(String.format(getString(R.string.sleep_total_time), formatTime(diff, 2)));
    }

    private void setPickerVisible(boolean isShowPicker) {
        // INVISIBLE rather than GONE keeps each group's layout space while it is hidden.
        rlInitTime.setVisibility(isShowPicker ? View.INVISIBLE : View.VISIBLE);
        llTime.setVisibility(isShowPicker ? View.VISIBLE : View.INVISIBLE);
    }

    // 360 degrees on the picker span one day; type 1 gives "HH:mm", otherwise "HH h mm m"
    private String formatTime(float time, int type) {
        // Only one turn is added, so a value below -360 stays negative. Example: 105 gives 105/360
        // * 1440 = 420 minutes, "07:00"; -240 becomes 120, which is 480 minutes, "08 h 00 m".
        float t = time < 0 ? time + 360.0F : time;
        float totalMin = t / 360.0F * 1440.0F;
        int hour = (int) Math.floor(totalMin / 60f);
        // Each degree is 4 minutes; the floor drops any partial minute.
        int min = (int) Math.floor(totalMin % 60f);
        String hourStr = hour < 10 ? ("0" + hour) : (hour + "");
        String minStr = min < 10 ? ("0" + min) : (min + "");
        return type == 1 ? (hourStr + ":" + minStr) : (hourStr + " h " + minStr + " m");
    }

    @Override
    protected void initData() {
        entryService = ComponentFactory.getInstance().createInstance(EntryService.class);
        recordManager = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class);
        // Starting one day back makes today the end day, which is what tvTodayDate shows.
        selectedTime = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
        updateDate(selectedTime);
        tvTodayDate.setText(endWeek + "," + endMonth + " " + endDay);
        timer.setOnTimerChangeListener(degreeListener);

        viewCalender.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            onDateSelected(view, year, month, dayOfMonth);
        });
        viewCalender.setMaxDate(System.currentTimeMillis());
        // The calendar only allows dates from the app's history window up to now.
        viewCalender.setMinDate(System.currentTimeMillis() - AppUtils.getHistoryDuration(this));
    }

    /**
     * The tapped date is treated as the end day: selectedTime becomes one day before it, the
     * labels and picker reload, and the calendar overlay closes.
     */
    private void onDateSelected(CalendarView view, int year, int month, int dayOfMonth) {
        long time = TimeUtils.getDateMillis(year, month, dayOfMonth);
        selectedTime = time - DateUtils.DAY_IN_MILLIS;
        updateDate(selectedTime);
        tvTodayDate.setText(endWeek + "," + endMonth + " " + endDay);
        flCalender.setVisibility(View.GONE);
    }

    /**
     * time becomes the start day and the following day the end day. Each formatMonthDay result is
     * split on '-' into a 1-based month number and a day string, and getDayOfWeek's value indexes
     * weekArray from 1.
     */
    private void updateDate(long time) {
        String todayDate = TimeUtils.formatMonthDay(time);
        String nextDate = TimeUtils.formatMonthDay(time + DateUtils.DAY_IN_MILLIS);
        int week = TimeUtils.getDayOfWeek(time);
        // This local shadows the field, hence this.endWeek below.
        int endWeek = TimeUtils.getDayOfWeek(time + DateUtils.DAY_IN_MILLIS);
        if (week > 0 && week <= weekArray.length) {
            startWeek = weekArray[week - 1];
        }
        if (endWeek > 0 && endWeek <= weekArray.length) {
            this.endWeek = weekArray[endWeek - 1];
        }
        String[] todayArray = todayDate.split("-");
        String[] nextArray = nextDate.split("-");
        if (todayArray.length == 2) {
            int month = NumberUtils.parseInt(todayArray[0]);
            startDay = todayArray[1];
            if (month > 0 && month <= monthArray.length) {
                startMonth = monthArray[month - 1];
            }
        }
        if (nextArray.length == 2) {
            int month = NumberUtils.parseInt(nextArray[0]);
            endDay = nextArray[1];
            if (month > 0 && month <= monthArray.length) {
                endMonth = monthArray[month - 1];
            }
        }
        // Reads the selectedTime field, not the time parameter, so callers set the field first.
        SleepRecordBean record = recordManager.getRecordByDate(selectedTime);
        if (record == null) {
            // No stored record: default range of 345 to 105 degrees, which formatTime shows as
            // 23:00 and 07:00.
            timer.setDegree(345.0F, 105.0F);
            timer.invalidate();
        } else {
            long sleepTime = record.getSleepTime();
            long wakeTime = record.getWakeUpTime();
            // Milliseconds since that day's start, divided by 86,400,000 ms per day, times 360.
            // For example, 23:00 is 82,800,000 ms, which gives 345 degrees.
            float startDegree = (sleepTime - TimeUtils.getDayStart(sleepTime)) / 8.64E07F * 360.0F;
            float endDegree = (wakeTime - TimeUtils.getDayStart(wakeTime)) / 8.64E07F * 360.0F;
            timer.setDegree(startDegree % 360.0F, endDegree % 360.0F);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_setting;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.tv_today_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_save:
                float startDegree = timer.getStartDegree();
                float endDegree = timer.getEndDegree();
                float duration = endDegree - startDegree;
                // Wrapped span in ms: 120 degrees becomes 120/360 * 86,400,000 = 28,800,000 ms. A
                // full day still fits in an int.
                int totalDuration = (int) ((duration > 0 ? duration : duration + 360.0F) / 360.0F * 8.64E07F);
                long todayTime = TimeUtils.getDayStart(selectedTime);
                // Bed time is the start day's midnight, one day later if startsNextDay is set,
                // plus the angle converted to ms.
                long startTime = (startsNextDay ? todayTime + DateUtils.DAY_IN_MILLIS : todayTime)
                        + (int) (startDegree / 360.0F * 8.64E07F);
                // The wake time goes on the following day unless endsOnStartDay is set, then on the
                // start day.
                long endTime = (!endsOnStartDay ? todayTime + DateUtils.DAY_IN_MILLIS : todayTime)
                        + (int) (endDegree / 360.0F * 8.64E07F);
                // The entry is dated on the end day, while the record stays keyed by the start
                // day.
                entryService.addEntryForDate("tips_sleep", totalDuration, selectedTime + DateUtils.DAY_IN_MILLIS);
                recordManager.saveRecord(startTime, endTime, selectedTime);
                onBackPressed();
                break;
            case R.id.tv_today_date:
                flCalender.setVisibility(View.VISIBLE);
                break;
        }
    }
}
