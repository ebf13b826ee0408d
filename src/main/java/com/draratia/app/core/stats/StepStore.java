/*
 * Reads step counts from an ObjectBox box of DailyStepCountEntity rows, one per hour, and keeps
 * first and last step times in default SharedPreferences. Hour reads query the exact hour start
 * and day reads use a between() window. The week and month series call the day read once per day,
 * and the year series runs one range query per month. notifyStepsChanged sums every row through
 * execute on a LevelObservable and hands the result to listeners; nothing in this class writes
 * step rows.
 */
package com.draratia.app.core.stats;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.SparseIntArray;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.AbstractObservable;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.DailyStepCountEntity;
import com.draratia.app.core.bean.DailyStepCountEntity_;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Calendar;
import java.util.List;

/**
 * Step rows are matched by hour start on dayTime and summed into hour, day, week, month, year and
 * all-time totals. Reads return 0 when the store is null, when isClosed() is true, or when the query
 * throws.
 */
public class StepStore extends AbstractObservable<StepListener> implements StepStats {

    private BoxStore boxStore;
    private Box<DailyStepCountEntity> stepBox;
    private final LevelObservable service;
    private final SharedPreferences prefs;

    public StepStore() {
        boxStore = DatabaseHolder.getStore();
        if (boxStore != null) {
            // stepBox stays null when there is no store; each query path checks boxStore first.
            stepBox = boxStore.boxFor(DailyStepCountEntity.class);
        }
        service = AppComponentsLib.getInstance().createInstance(LevelObservable.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
    }


    @Override
    public int getRollingDayStepCount() {
        long time = System.currentTimeMillis();
        return getStepsInDay(time);
    }

    /**
     * 获取当前小时统计的步数
     */
    @Override
    public int getCurrentHourStepCount() {
        long time = System.currentTimeMillis();
        // The current time is snapped to its hour start inside getStepsInHour.
        return getStepsInHour(time);
    }


    //查询某段时间的步数信息
    private List<DailyStepCountEntity> queryStepCounts(long from, long to) {
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                return stepBox.query().between(DailyStepCountEntity_.dayTime
                        , from, to).build().find();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null, not an empty list, tells sumMonthSteps that no query ran.
        return null;
    }

    /**
     * 获取所有记录的总步数
     */
    @Override
    public int getTotalStepCount() {
        int value = 0;
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                // getAll loads every stored row, so the cost grows with the whole history, and the
                // result is the sum of every hour count ever stored.
                List<DailyStepCountEntity> list = stepBox.getAll();
                if (list != null) {
                    for (DailyStepCountEntity entity : list) {
                        if (entity == null) {
                            continue;
                        }
                        value += entity.getStepCount();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 计算总步数，并把最新的步数数据通知给监听者
     */
    @Override
    public void notifyStepsChanged() {
        service.execute(new LevelCallback() {
            // steps carries the total from onRun to onComplete; if onComplete ran without onRun
            // before it, listeners would get 0.
            private int steps;

            @Override
            public void onRun() {
                steps = getTotalStepCount();
            }

            @Override
            public void onComplete() {
                // Listeners receive the all-time total from getTotalStepCount, not today's count.
                notifyListeners(x -> x.onStepsChanged(steps));
            }
        });
    }

    // 获取某个小时记录的步数
    public int getStepsInHour(long day) {
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                day = TimeUtils.getHourStartTime(day);
                // Matches only rows whose dayTime is exactly this hour start; when there are
                // several, the first is used.
                List<DailyStepCountEntity> rows = stepBox.query().equal(DailyStepCountEntity_.dayTime, day).build().find();
                if (rows.size() > 0) {
                    DailyStepCountEntity steps = rows.get(0);
                    return steps.getStepCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    //获取某天的步数
    //day 为当天的时间戳
    @Override
    public int getStepsInDay(long day) {
        int value = 0;
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                day = TimeUtils.getDayStart(day);
                // day becomes the day start T, and the inclusive window from T to T + 86,399,999
                // takes every hour row of that day.
                long next = day + DateUtils.DAY_IN_MILLIS - 1;
                List<DailyStepCountEntity> rows = stepBox.query()
                        .between(DailyStepCountEntity_.dayTime, day, next)
                        .build()
                        .find();
                for (DailyStepCountEntity entity : rows) {
                    if (entity == null) {
                        continue;
                    }
                    value += entity.getStepCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    @Override
    public SparseIntArray getHourlySteps(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        //先将时间调回前一天的最后一个小时
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY) - 1);
        for (int h = 0; h < 24; h++) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            int steps = getStepsInHour(calendar.getTimeInMillis());
            result.put(h, steps);
        }
        return result;
    }

    //获取一周的步数
    @Override
    public SparseIntArray getWeeklySteps(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        //将星期时间 回退到上一周的最后一天
        calendar.add(Calendar.DAY_OF_YEAR, -calendar.get(Calendar.DAY_OF_WEEK));
        for (int d = 1; d < 8; d++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            int steps = getStepsInDay(calendar.getTimeInMillis());
            result.put(d, steps);
        }
        return result;
    }

    //获取每个月的步数
    @Override
    public SparseIntArray getMonthlySteps(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int days = TimeUtils.getDaysInMonth(year, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Keys run from 1 to days; the first pass reads the 1st and later passes step one day
        // each.
        for (int d = 1; d < days + 1; d++) {
            if (d > 1) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            int steps = getStepsInDay(calendar.getTimeInMillis());
            result.put(d, steps);
        }
        return result;
    }

    //获取每年的步数
    @Override
    public SparseIntArray getYearlySteps(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        int year = calendar.get(Calendar.YEAR);
        // Keys 0-11 follow Calendar.MONTH.
        for (int m = 0; m < 12; m++) {
            int sum = sumMonthSteps(year, m);
            result.put(m, sum);
        }
        return result;
    }


    //获取这个月的所有步数
    private int sumMonthSteps(int year, int month) {
        int value = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // start is midnight on the 1st. Adding the month's days, e.g. 31, gives midnight on the
        // next month's 1st, and end is one millisecond before it, as between() includes both bounds.
        long start = calendar.getTimeInMillis();
        int days = TimeUtils.getDaysInMonth(year, month);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        long end = calendar.getTimeInMillis() - 1;
        List<DailyStepCountEntity> times = queryStepCounts(start, end);
        // queryStepCounts returns null when the store is missing or closed or the query throws,
        // which gives 0.
        if (times == null) {
            return 0;
        }
        for (DailyStepCountEntity entity : times) {
            if (entity == null) {
                continue;
            }
            value += entity.getStepCount();
        }
        return value;
    }

    @Override
    public long getLastStepTime() {
        long today = TimeUtils.getTodayStart();
        // Nothing in this class writes last_step_time; the value defaults to today's start and is
        // never earlier than it.
        long lastTime = prefs.getLong("last_step_time", today);
        if (lastTime < today) {
            lastTime = today;
        }
        return lastTime;
    }

    @Override
    public long getFirstStepTime() {
        // With no stored value, today's start is saved and returned, so the first call fixes the
        // first step time.
        long firstTime = prefs.getLong("first_step_time", -1);
        if (firstTime == -1) {
            long today = TimeUtils.getTodayStart();
            firstTime = today;
            prefs.edit().putLong("first_step_time", firstTime).apply();
            return firstTime;
        }
        return prefs.getLong("first_step_time", -1);
    }
}
