/*
 * Tests the statistics components over rows written straight into ObjectBox and over step counter
 * events sent through the shadow SensorManager. Step rows are summed by day and grouped by hour,
 * weekday, day of month and month, and a listener hears the total once drain has run. A row at a
 * month's first midnight must count in that month only. The counter test traces how readings since
 * boot become steps and active time, and the last two tests sum active time by day and hour and
 * count drink cups.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.DrinkListener;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.core.stats.StepListener;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void stepsSumByHourDayWeekMonthYear() throws Exception {
        StepModuleRule.assumeObjectBox();
        long today = TimeUtils.getTodayStart();
        long yesterday = today - 86400000L;
        // Rows go at 08:00 and 09:00 today and at 20:00 yesterday, so today holds 2000 and the
        // total is 7000.
        StepModuleRule.putSteps(today + 3600000L * 8, 1200);
        StepModuleRule.putSteps(today + 3600000L * 9, 800);
        StepModuleRule.putSteps(yesterday + 3600000L * 20, 5000);

        StepStats stats = ComponentFactory.getInstance().createInstance(StepStats.class);
        // Any time inside a day selects it: today + 1 ms still sums today's 2000.
        assertEquals(2000, stats.getStepsInDay(today + 1));
        assertEquals(5000, stats.getStepsInDay(yesterday));
        assertEquals(7000, stats.getTotalStepCount());
        SparseIntArray hours = stats.getHourlySteps(today);
        // The hourly map has an entry for every hour, including the empty ones.
        assertEquals(24, hours.size());
        assertEquals(1200, hours.get(8));
        assertEquals(800, hours.get(9));

        Calendar now = TimeUtils.getCalendar(today);
        // The weekly and monthly maps are keyed by the Calendar day of week and day of month.
        assertEquals(2000, stats.getWeeklySteps(today).get(now.get(Calendar.DAY_OF_WEEK)));
        assertEquals(2000, stats.getMonthlySteps(today).get(now.get(Calendar.DAY_OF_MONTH)));
        // On the first of a month, yesterday falls in the previous month, so this month holds only
        // today's 2000; on any other day both days count, for 7000.
        int monthsSteps = TimeUtils.getCalendar(yesterday).get(Calendar.MONTH) == now.get(Calendar.MONTH) ? 7000 : 2000;
        assertEquals(monthsSteps, stats.getYearlySteps(today).get(now.get(Calendar.MONTH)));

        List<Integer> totals = new ArrayList<>();
        stats.addListener(new StepListener() {
            @Override
            public void onStepsChanged(int steps) {
                totals.add(steps);
            }
        });
        stats.notifyStepsChanged();
        StepModuleRule.drain();
        // The listener is told once, with the total of 7000, after drain has run the posted work.
        assertEquals(List.of(7000), totals);

        // A row at midnight on 1 February counts in February only, not also in January.
        Calendar february = TimeUtils.getCalendar(today);
        // set changes only the year, month and day, so the calendar built from today's start stays
        // at midnight; going back a year keeps these rows out of this year's data.
        february.set(now.get(Calendar.YEAR) - 1, Calendar.FEBRUARY, 1);
        StepModuleRule.putSteps(february.getTimeInMillis(), 300);
        StepModuleRule.putActiveTime(february.getTimeInMillis(), 60000L);
        // January's bucket must not also take the midnight row that starts February.
        assertEquals(0, stats.getYearlySteps(february.getTimeInMillis()).get(Calendar.JANUARY));
        assertEquals(300, stats.getYearlySteps(february.getTimeInMillis()).get(Calendar.FEBRUARY));
        ActiveTimeStats time = ComponentFactory.getInstance().createInstance(ActiveTimeStats.class);
        assertEquals(0L, time.getYearlyActiveTime(february.getTimeInMillis()).get(Calendar.JANUARY));
    }

    /** The first reading is only the base; one below the base (a restart) counts itself; a gap of a minute adds no time. */
    @Test
    public void stepCounterReadingsAddTheStepsSinceTheLastReading() throws Exception {
        StepModuleRule.assumeObjectBox();
        StepStats steps = ComponentFactory.getInstance().createInstance(StepStats.class);
        ActiveTimeStats time = ComponentFactory.getInstance().createInstance(ActiveTimeStats.class);
        long before = System.currentTimeMillis();

        StepModuleRule.sendStepCounter(5000, 100);
        // The first reading only sets the base of 5000.
        assertEquals(0, steps.getRollingDayStepCount());
        StepModuleRule.sendStepCounter(5300, 110);
        // 5300 adds 300 over the base; 120 is below the last reading, as after a restart, so it
        // adds its own 120, for 420 in all.
        StepModuleRule.sendStepCounter(120, 170);
        assertEquals(420, steps.getRollingDayStepCount());
        // Active time counts the 10 s between 100 s and 110 s; the 60 s gap up to 170 s adds
        // nothing.
        assertEquals(10000L, time.getRollingActiveTime());
        // The counter's maximum matches the rolling day total of 420.
        assertEquals(420, ComponentFactory.getInstance().createInstance(StepCounter.class).getMaxStep());
        // The last step time is a wall-clock time at or after the test began, not the sensor's
        // time since boot.
        assertTrue(steps.getLastStepTime() >= before);
    }

    @Test
    public void activeTimeSumsTheDay() throws Exception {
        StepModuleRule.assumeObjectBox();
        long today = TimeUtils.getTodayStart();
        StepModuleRule.putActiveTime(today + 3600000L * 7, 600000L);
        StepModuleRule.putActiveTime(today + 3600000L * 18, 300000L);
        ActiveTimeStats stats = ComponentFactory.getInstance().createInstance(ActiveTimeStats.class);
        // 600000 + 300000 = 900000 ms across hours 7 and 18; today + 5 ms still selects today.
        assertEquals(900000L, stats.getActiveTimeOfDay(today + 5));
        assertEquals(300000L, stats.getHourlyActiveTime(today).get(18));
        // today − 1 is the last millisecond of yesterday, which has no rows.
        assertEquals(0L, stats.getActiveTimeOfDay(today - 1));
    }

    @Test
    public void drinkCupsAddUpThroughTheDay() {
        StepModuleRule.assumeObjectBox();
        DrinkStats drinks = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        List<Integer> heard = new ArrayList<>();
        drinks.addListener(new DrinkListener() {
            @Override
            public void onDrinkCupsChanged(int cups) {
                heard.add(cups);
            }
        });
        drinks.addDrinkCup();
        drinks.addDrinkCup();
        // The listener hears the running count after each cup.
        assertEquals(List.of(1, 2), heard);
        long now = System.currentTimeMillis();
        // Both cups fall in the current hour and weekday, keyed the same way as the step maps.
        assertEquals(2, drinks.getHourlyDrinkCups(now).get(TimeUtils.getCalendar(now).get(Calendar.HOUR_OF_DAY)));
        assertEquals(2, drinks.getWeeklyDrinkCups(now).get(TimeUtils.getCalendar(now).get(Calendar.DAY_OF_WEEK)));
    }
}
