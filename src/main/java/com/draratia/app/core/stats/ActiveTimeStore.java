/*
 * Reads active time from an ObjectBox box of DailyActiveTimeEntity rows, each holding one hour's
 * activeTime keyed by dayTime. Hour lookups use an equality query on the hour start, and day
 * totals use a between() query over the day. The week and month series call the day total once per
 * day, while the year series runs one range query per month. Nothing in this class writes rows,
 * and the store is fetched from DatabaseHolder at construction.
 */
package com.draratia.app.core.stats;

import android.text.format.DateUtils;
import android.util.SparseLongArray;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.AbstractObservable;
import cm.lib.core.in.LevelObservable;

import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.DailyActiveTimeEntity;
import com.draratia.app.core.bean.DailyActiveTimeEntity_;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Calendar;
import java.util.List;

/**
 * Rows are matched by hour start on dayTime and summed into hour, day, week, month and year views.
 * Every read returns 0 when the store is null, when isClosed() is true, or when the query throws.
 */
public class ActiveTimeStore extends AbstractObservable<Object> implements ActiveTimeStats {


    private BoxStore boxStore;
    private Box<DailyActiveTimeEntity> dailyBox;
    private final LevelObservable service;

    public ActiveTimeStore() {
        boxStore = DatabaseHolder.getStore();
        // dailyBox is left null when there is no store; every query path checks boxStore first, so
        // dailyBox is only used once it has been assigned.
        if (boxStore != null) {
            dailyBox = boxStore.boxFor(DailyActiveTimeEntity.class);
        }

        service = AppComponentsLib.getInstance().createInstance(LevelObservable.class);
    }

    @Override
    public long getCurrentHourActiveTime() {
        long time = System.currentTimeMillis();
        // Passes the current time; getActiveTimeInHour snaps it to the hour start.
        return getActiveTimeInHour(time);
    }

    //获取今天的总活动时间
    @Override
    public long getRollingActiveTime() {
        long time = System.currentTimeMillis();
        return getActiveTimeOfDay(time);
    }


    /**
     * 获取某天内的总时间
     */
    @Override
    public long getActiveTimeOfDay(long day) {
        long value = 0L;
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                // Snapping to the day start and adding DAY_IN_MILLIS - 1 gives an inclusive
                // window: a start of T covers T through T + 86,399,999, matching the inclusive
                // between().
                day = TimeUtils.getDayStart(day);
                long next = day + DateUtils.DAY_IN_MILLIS - 1;
                List<DailyActiveTimeEntity> rows = dailyBox.query()
                        .between(DailyActiveTimeEntity_.dayTime, day, next)
                        .build()
                        .find();
                // Every row whose dayTime falls in the window is added and null rows are skipped;
                // an empty result leaves 0.
                for (DailyActiveTimeEntity entity : rows) {
                    if (entity == null) {
                        continue;
                    }
                    value += entity.getActiveTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     *  获取某个小时记录的时间
     */
    public long getActiveTimeInHour(long day) {
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                day = TimeUtils.getHourStartTime(day);
                // Rows are matched on the exact hour-start timestamp, so a row stored with any
                // other dayTime inside the hour is not found.
                List<DailyActiveTimeEntity> rows = dailyBox.query().equal(DailyActiveTimeEntity_.dayTime, day).build().find();
                // If several rows share the hour, only the first one returned is used.
                if (rows.size() > 0) {
                    DailyActiveTimeEntity activeTime = rows.get(0);
                    return activeTime.getActiveTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    @Override
    public SparseLongArray getHourlyActiveTime(long day) {
        SparseLongArray result = new SparseLongArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        //将时间移至前一天的最后一个小时
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY) - 1);
        for (int h = 0; h < 24; h++) {
            //每次前进一个小时
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            // The minutes are carried along, but getActiveTimeInHour snaps each time to its hour
            // start; keys run from 0 to 23.
            long activeTime = getActiveTimeInHour(calendar.getTimeInMillis());
            result.put(h, activeTime);
        }
        return result;
    }


    @Override
    public SparseLongArray getWeeklyActiveTime(long day) {
        //获取每一周的活动数据
        SparseLongArray result = new SparseLongArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        //先将时间退到上一周的最后一天
        calendar.add(Calendar.DAY_OF_YEAR, -calendar.get(Calendar.DAY_OF_WEEK));
        for (int d = 1; d < 8; d++) {
            //从这个星期的第一天开始，每次加一天
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            long activeTime = getActiveTimeOfDay(calendar.getTimeInMillis());
            // Keys 1 to 7 therefore hold Sunday through Saturday of the week that contains day.
            result.put(d, activeTime);
        }
        return result;
    }

    @Override
    public SparseLongArray getMonthlyActiveTime(long day) {
        SparseLongArray result = new SparseLongArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        //跳到这个月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int days = TimeUtils.getDaysInMonth(year, month);
        // Keys run from 1 to days; the first pass reads the 1st itself and later passes step one
        // day each, so the loop never reads before the 1st.
        for (int d = 1; d < days + 1; d++) {
            if (d > 1) {
                //从第一天开始，每次加一天，
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            long activeTime = getActiveTimeOfDay(calendar.getTimeInMillis());
            result.put(d, activeTime);
        }
        return result;
    }


    @Override
    public SparseLongArray getYearlyActiveTime(long day) {
        SparseLongArray result = new SparseLongArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        int year = calendar.get(Calendar.YEAR);
        for (int m = 0; m < 12; m++) {
            // Each month is a single range query rather than one query per day; keys 0 to 11
            // follow Calendar.MONTH.
            long sum = sumMonthActiveTime(year, m);
            result.put(m, sum);
        }
        return result;
    }


    private long sumMonthActiveTime(int year, int month) {
        int days = TimeUtils.getDaysInMonth(year, month);
        long value = 0;
        // A fresh Calendar.getInstance() is used, so the month bounds are computed in the default
        // time zone, and every field below is overwritten.
        Calendar calendar = Calendar.getInstance();
        //跳到月份的首个小时，和第一天
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // start is midnight on the 1st. Adding the month's days gives midnight on the next month's
        // 1st, and end is one millisecond before it, as between() includes both bounds.
        long start = calendar.getTimeInMillis();
        //跳到下个月的第一天
        calendar.add(Calendar.DAY_OF_MONTH, days);
        long end = calendar.getTimeInMillis() - 1;
        List<DailyActiveTimeEntity> times = queryActiveTimes(start, end);
        // queryActiveTimes returns null when the store is missing or closed or the query throws,
        // so both null and empty give 0.
        if (times == null || times.isEmpty()) {
            return 0;
        }
        for (DailyActiveTimeEntity entity : times) {
            if (entity == null) {
                continue;
            }
            value += entity.getActiveTime();
        }
        return value;
    }


    private List<DailyActiveTimeEntity> queryActiveTimes(long from, long to) {
        if (boxStore != null && !boxStore.isClosed()) {
            try {
                return dailyBox.query().between(
                        DailyActiveTimeEntity_.dayTime, from
                        , to).build().find();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null, not an empty list, signals that no query ran, and callers check for it.
        return null;
    }
}
