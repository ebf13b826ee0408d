/*
 * Checks each record page against stored data: steps, distance, calories and active time through
 * RecordActivity, and drink cups through TrendsFragment. openRecord stores fixed samples, starts
 * RecordActivity on one tab and returns that pager page's view. The page helper finds a page by
 * its pager tag. Each click or store is followed by StepModuleRule.drain so that reloads have
 * finished before a label is read. Two chart tests draw into a bitmap and dispatch touch events,
 * relying on the native graphics mode set on the class.
 */
package com.draratia.app.main.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cm.walkmoney.AppStartTest;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.main.trends.model.HistogramBar;
import com.draratia.app.main.trends.view.CustomHistogramView;
import com.draratia.app.main.trends.view.HomeHistogramView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Each record page from the app's start: the home's rows open RecordActivity on pages 1-4, the
 * module main screen's trends tab hosts TrendsFragment with page 5 (drink cups).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrendsTest {
    /**
     * One day in milliseconds, used to place samples on earlier days.
     */
    private static final long DAY = 86400000L;

    @Rule
    public StepModuleRule module = new StepModuleRule(false);

    /** Starts the app, stores 4321 steps and 2 h 5 min of activity this hour, opens RecordActivity on tab index. */
    private static View openRecord(int index) throws Exception {
        // The app is started first; only then are samples stored and the record screen opened.
        AppCompatActivity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        StepModuleRule.putSteps(System.currentTimeMillis(), 4321);
        // 7500000 ms is 7500 s, or 2 h 5 min, which the active-time page splits up.
        StepModuleRule.putActiveTime(System.currentTimeMillis(), 7500000L);
        // start only records an intent; the activity is then built from that intent so that it
        // gets the tab index.
        RecordActivity.start(main, index);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        // Lets the asynchronous data loads finish before the page's labels are read.
        StepModuleRule.drain();
        return page(record.getSupportFragmentManager(), index);
    }

    private static View page(FragmentManager manager, int index) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and the
        // position, so this finds a page without a reference to the adapter.
        Fragment fragment = manager.findFragmentByTag("android:switcher:" + R.id.vp_trends + ":" + index);
        return fragment.requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then waits for the reload the click starts.
     */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        StepModuleRule.drain();
    }

    @Test
    public void stepsPageShowsTodayByHourMovesByDayAndYearAveragesOverTheYear() throws Exception {
        View page = openRecord(0);
        SimpleDateFormat day = new SimpleDateFormat("MMM dd", Locale.getDefault());
        assertEquals(day.format(new Date()), text(page, R.id.tv_date));
        assertEquals("4321", text(page, R.id.tv_total_value1));
        // 4321 over 24 hourly bars is 180.04, shown as 180.
        assertEquals("180", text(page, R.id.tv_average_daily_value1)); // 24 hourly bars
        assertEquals(View.INVISIBLE, page.findViewById(R.id.fl_pre).getVisibility()); // no steps before today

        // A tap on bar 1 of 24 (00:00 to 01:00) shows the tooltip above it.
        CustomHistogramView chart = page.findViewById(R.id.custom_histogram);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap)); // as shown, before the tap
        // Left padding plus 1.5 bar widths. The inner width is divided by 24 as an int before the
        // float multiply, so the bar width is truncated.
        float x = chart.getPaddingLeft() + (chart.getWidth() - chart.getPaddingLeft() - chart.getPaddingRight()) / 24 * 1.5f;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        // The up event comes 50 ms later at the same point, so it counts as a tap rather than a
        // drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 100, 0));
        chart.draw(new Canvas(bitmap));
        // Only the redraw after the tap shows the tooltip, and its top row is read at the tapped
        // x.
        assertEquals(0xFF7A3CFF, bitmap.getPixel((int) x, 1)); // R.drawable.bg_dialog

        // Steps since yesterday (the times a step writer keeps): the year's 5321 steps over its 365 or 366 days.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("first_step_time", System.currentTimeMillis() - 2 * DAY)
                .putLong("last_step_time", System.currentTimeMillis()).commit();
        // Yesterday's 1000 steps plus today's 4321 give the year total of 5321.
        StepModuleRule.putSteps(System.currentTimeMillis() - DAY, 1000);
        click(page.findViewById(R.id.tv_year));
        assertEquals(new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()), text(page, R.id.tv_date));
        assertEquals("5321", text(page, R.id.tv_total_value1));
        // 5321 / 365 is 14.58 and 5321 / 366 is 14.54, so both round to 15.
        assertEquals("15", text(page, R.id.tv_average_daily_value1));

        // Back on the day tab the previous day opens, and the next one again.
        click(page.findViewById(R.id.tv_days));
        // With steps stored yesterday, the previous-day arrow becomes visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_pre).getVisibility());
        click(page.findViewById(R.id.fl_pre));
        assertEquals(day.format(new Date(System.currentTimeMillis() - DAY)), text(page, R.id.tv_date));
        assertEquals("1000", text(page, R.id.tv_total_value1));
        // On an earlier day the next arrow shows, and going forward brings back today's 4321.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_next).getVisibility());
        click(page.findViewById(R.id.fl_next));
        assertEquals("4321", text(page, R.id.tv_total_value1));
    }

    /** The home card's 24 hourly bars fit its width: a small drag left moves nothing, so a tap still hits its bar. */
    @Test
    public void homeChartTapAfterASmallDragSelectsTheBarUnderIt() {
        // The chart is built directly, so no activity or stored data is involved.
        HomeHistogramView chart = new HomeHistogramView(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measured and laid out at 1000 × 300 so the bar geometry is fixed before drawing.
        chart.layout(0, 0, 1000, 300);
        ArrayList<HistogramBar> bars = new ArrayList<>();
        // 24 bars, whose values match their indices.
        for (int i = 0; i < 24; i++) bars.add(new HistogramBar(i, String.valueOf(i)));
        chart.setData(bars, false, false, true, 1);
        Bitmap bitmap = Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap)); // 41 px a bar
        long now = SystemClock.uptimeMillis();
        // A 20 px drag to the left in two moves, ending with an up event.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 290, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 280, 100, 0));
        // A separate tap at x 166, 400 ms after the drag ends.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_DOWN, 166, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 550, MotionEvent.ACTION_UP, 166, 100, 0));
        // The bitmap still holds the draw made before the touches, so the bubble area is still
        // empty there.
        assertEquals(0, bitmap.getPixel(184, 20));
        chart.draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(184, 20)); // bar 4's value bubble (bars span 172 to 196)
    }

    @Test
    public void distancePageFollowsTheUserUnit() throws Exception {
        View page = openRecord(1);
        // 4321 steps at 170 cm: 4321 x 1.7 m x 0.413 = 3.03 km.
        assertEquals("3.03", text(page, R.id.tv_total_value1));
        assertEquals("km", text(page, R.id.tv_total_unit_value1));
        // Switching the stored unit to miles updates the open page after a drain, without
        // reopening it.
        ComponentFactory.getInstance().createInstance(Settings.class).setUserDistanceUnit(1);
        StepModuleRule.drain();
        assertEquals("1.90", text(page, R.id.tv_total_value1));
        // The average's unit label follows the setting as well as the total's.
        assertEquals("mile", text(page, R.id.tv_average_daily_unit_value1));
    }

    @Test
    public void caloriesPageShowsKcal() throws Exception {
        View page = openRecord(2);
        // 60 kg x 3.03 km x 0.45
        assertEquals("81.91", text(page, R.id.tv_total_value1));
        assertEquals("kcal", text(page, R.id.tv_total_unit_value1));
    }

    @Test
    public void activeTimePageSplitsHoursAndMinutes() throws Exception {
        View page = openRecord(3);
        // 7500 s: 2 h 5 m in all, 313 s (5 m 13 s) an hour.
        assertEquals("2 h 5 m", text(page, R.id.tv_total_value1) + " " + text(page, R.id.tv_total_unit_value1)
                + " " + text(page, R.id.tv_total_value2) + " " + text(page, R.id.tv_total_unit_value2));
        assertEquals("5 m 13 s", text(page, R.id.tv_average_daily_value1) + " " + text(page, R.id.tv_average_daily_unit_value1)
                + " " + text(page, R.id.tv_average_daily_value2) + " " + text(page, R.id.tv_average_daily_unit_value2));
    }

    @Test
    public void trendsTabDrinkPageRefreshesOnEachCup() throws Exception {
        AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        // A plain host activity holds the fragment, so the test does not depend on the module's
        // main screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrendsFragment trends = new TrendsFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trends).commitNow();
        com.google.android.material.tabs.TabLayout tabs = trends.requireView().findViewById(R.id.tl_trends);
        // Five tabs; the fifth, at index 4, is the drink page.
        assertEquals(5, tabs.getTabCount());
        tabs.getTabAt(4).select();
        StepModuleRule.drain();
        // The pages sit in the fragment's pager, so they are looked up in its child fragment
        // manager.
        View page = page(trends.getChildFragmentManager(), 4);
        assertEquals("0", text(page, R.id.tv_total_value1));

        DrinkStats drinks = ComponentFactory.getInstance().createInstance(DrinkStats.class);
        // Two cups are added through DrinkStats; after a drain the open page shows 2 without being
        // selected again.
        drinks.addDrinkCup();
        drinks.addDrinkCup();
        StepModuleRule.drain();
        assertEquals("2", text(page, R.id.tv_total_value1));
        // The cup count shows no unit label.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.tv_total_unit_value1).getVisibility());
    }
}
