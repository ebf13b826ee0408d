/*
 * Records and reads glasses of water as one DrinkCupCountEntity row per hour, keyed by the
 * hour-start dayTime in an ObjectBox box, and keeps first and last drink times in default
 * SharedPreferences. addDrinkCup reads the current hour's count, writes it back plus one through
 * recordDrink, then sends listeners today's total. The week and month series call the day total
 * once per day, and the year series runs one range query per month. No query here sits in a try
 * block, so a query that throws reaches the caller.
 */
package com.draratia.app.core.stats;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.SparseIntArray;

import cm.lib.AppComponentsLib;
import cm.lib.core.im.AbstractObservable;
import cm.lib.core.in.LevelObservable;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.DatabaseHolder;
import com.draratia.app.core.bean.DrinkCupCountEntity;
import com.draratia.app.core.bean.DrinkCupCountEntity_;
import com.draratia.app.utils.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Calendar;
import java.util.List;

public class DrinkStore extends AbstractObservable<DrinkListener> implements DrinkStats {

    private BoxStore boxStore;
    private Box<DrinkCupCountEntity> cupBox;
    private final LevelObservable service;
    private final SharedPreferences prefs;

    public DrinkStore() {
        boxStore = DatabaseHolder.getStore();
        if (boxStore != null) {
            // cupBox stays null when there is no store; each method that queries checks boxStore
            // first.
            cupBox = boxStore.boxFor(DrinkCupCountEntity.class);
        }
        service = AppComponentsLib.getInstance().createInstance(LevelObservable.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
    }


    // 记录某个小时的喝水杯数
    public void recordDrink(long day, int count) {
        // count replaces the hour's stored count; it is not added to it. Nothing happens when the
        // store is null or isClosed() is true.
        if (boxStore != null && !boxStore.isClosed()) {
            // Snapping to the hour start makes every write within the same hour hit the same row.
            day = TimeUtils.getHourStartTime(day);
            // getFirstDrinkTime saves today's start when nothing is stored, so a write for an
            // earlier hour, for example yesterday at 22:00, moves first_drink_time back to that
            // hour.
            long firstTime = getFirstDrinkTime();
            if (firstTime == -1 || day < firstTime) {
                prefs.edit().putLong("first_drink_time", day).apply();
            }
            // getLastDrinkTime never returns less than today's start, so last_drink_time changes
            // only for an hour after that point, for example 09:00 today against a clamped 00:00.
            long lastTime = getLastDrinkTime();
            if (day > lastTime) {
                prefs.edit().putLong("last_drink_time", day).apply();
            }
            // findFirst returns the first row for this hour, or null when none exists yet.
            DrinkCupCountEntity entity = cupBox.query().equal(DrinkCupCountEntity_.dayTime, day).build().findFirst();
            if (entity == null) {
                entity = new DrinkCupCountEntity();
                entity.setDrinkCupCount(0);
                entity.setDayTime(day);
            }
            entity.setDrinkCupCount(count);
            // put inserts a new entity or updates the existing one by its id.
            cupBox.put(entity);
        }
    }


    /**
     * 喝一杯水 --》更新数据库数据
     */
    @Override
    public synchronized void addDrinkCup() {
        // synchronized stops two addDrinkCup calls on this instance from reading the same count
        // and losing an increment; recordDrink itself is not synchronized.
        long day = TimeUtils.getHourStartTime(System.currentTimeMillis());
        int value = getDrinkCupsInHour(day);
        // For example, 2 cups stored for 10:00 become 3, which is written back as the hour's new
        // absolute count.
        value += 1;
        recordDrink(day, value);
        // Listeners get the whole day's total, not the hour's: with 2 cups at 08:00 and now 3 at
        // 10:00, they receive 5.
        int n = getDrinkCupsInDay(day);
        notifyListeners(drinkListener -> drinkListener.onDrinkCupsChanged(n));
    }

    @Override
    public SparseIntArray getHourlyDrinkCups(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        //将时间移到前一天的最后一个小时
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY) - 1);
        for (int h = 0; h < 24; h++) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            int drinkCups = getDrinkCupsInHour(calendar.getTimeInMillis());
            result.put(h, drinkCups);
        }
        return result;
    }


    @Override
    public SparseIntArray getWeeklyDrinkCups(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        // Subtracting DAY_OF_WEEK (Sunday = 1) reaches the Saturday before, so keys 1 to 7 hold
        // Sunday through Saturday.
        calendar.add(Calendar.DAY_OF_YEAR, -calendar.get(Calendar.DAY_OF_WEEK));
        for (int d = 1; d < 8; d++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            int drinkCups = getDrinkCupsInDay(calendar.getTimeInMillis());
            result.put(d, drinkCups);
        }
        return result;
    }

    @Override
    public SparseIntArray getMonthlyDrinkCups(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // days is read before moving to the 1st; keys run from 1 to days, and the 1st is read
        // without stepping.
        int days = TimeUtils.getDaysInMonth(year, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int d = 1; d < days + 1; d++) {
            if (d > 1) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            int drinkCups = getDrinkCupsInDay(calendar.getTimeInMillis());
            result.put(d, drinkCups);
        }
        return result;
    }


    @Override
    public SparseIntArray getYearlyDrinkCups(long day) {
        SparseIntArray result = new SparseIntArray();
        Calendar calendar = TimeUtils.getCalendar(day);
        int year = calendar.get(Calendar.YEAR);
        // Keys 0-11 are Calendar months.
        for (int m = 0; m < 12; m++) {
            int value = sumMonthDrinkCups(year, m);
            result.put(m, value);
        }
        return result;
    }

    //查询某个月内的所有喝水信息，并将其累加，
    private int sumMonthDrinkCups(int year, int month) {
        int days = TimeUtils.getDaysInMonth(year, month);
        int value = 0;
        Calendar calendar = Calendar.getInstance();
        //将时间点到该月的首个时间
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // start is midnight on the 1st in the default time zone. Adding days gives midnight on the
        // next month's 1st, and end is one millisecond before it, as between() includes both bounds.
        long start = calendar.getTimeInMillis();
        //跳到下一个月第一天
        calendar.add(Calendar.DAY_OF_MONTH, days);
        long end = calendar.getTimeInMillis() - 1;
        // A null list, returned when the store is missing or closed, leaves the sum at 0.
        List<DrinkCupCountEntity> times = queryDrinkCups(start, end);
        if (times != null) {
            for (DrinkCupCountEntity entity : times) {
                if (entity == null) {
                    continue;
                }
                value += entity.getDrinkCupCount();
            }
        }
        return value;
    }

    private List<DrinkCupCountEntity> queryDrinkCups(long from, long to) {
        if (boxStore != null && !boxStore.isClosed()) {
            return cupBox.query().between(DrinkCupCountEntity_.dayTime
                    , from, to).build().find();
        }
        // Returns null rather than an empty list when no query can run.
        return null;
    }


    public int getDrinkCupsInDay(long day) {
        if (boxStore != null && !boxStore.isClosed()) {
            day = TimeUtils.getDayStart(day);
            // The window runs from the day start T to one millisecond before the next day, T +
            // 86,399,999, matching the inclusive between().
            long next = day + DateUtils.DAY_IN_MILLIS - 1;
            List<DrinkCupCountEntity> rows = cupBox.query()
                    .between(DrinkCupCountEntity_.dayTime, day, next)
                    .build()
                    .find();
            int value = 0;
            // Every hour row in the window adds its count; with no rows the result is 0.
            for (DrinkCupCountEntity entity : rows) {
                if (entity == null) {
                    continue;
                }
                value += entity.getDrinkCupCount();
            }
            return value;
        }
        return 0;
    }


    // 获取某个小时记录的喝水杯数
    public int getDrinkCupsInHour(long day) {
        if (boxStore != null && !boxStore.isClosed()) {
            day = TimeUtils.getHourStartTime(day);
            // Only the first row stored for this exact hour start is read.
            DrinkCupCountEntity entity = cupBox.query().equal(DrinkCupCountEntity_.dayTime, day).build().findFirst();
            if (entity != null) {
                return entity.getDrinkCupCount();
            }
        }
        return 0;
    }

    @Override
    public long getLastDrinkTime() {
        long today = TimeUtils.getTodayStart();
        // Defaults to today's start when unset, and any stored time before today is raised to
        // today's start; for example, yesterday at 21:00 becomes today at 00:00.
        long lastTime = prefs.getLong("last_drink_time", today);
        if (lastTime < today) {
            lastTime = today;
        }
        return lastTime;
    }

    @Override
    public long getFirstDrinkTime() {
        long firstTime = prefs.getLong("first_drink_time", -1);
        // The first call with nothing stored saves today's start, so later calls return that fixed
        // value rather than -1.
        if (firstTime == -1) {
            long today = TimeUtils.getTodayStart();
            firstTime = today;
            prefs.edit().putLong("first_drink_time", firstTime).apply();
            return firstTime;
        }
        return prefs.getLong("first_drink_time", -1);
    }
}
