/*
 * Robolectric checks of the daily list and each exercise screen on a screen 360 dp wide and 1000
 * dp high. Each check starts the app to its main screen and calls a screen's static start method.
 * next() takes the recorded intent, and launch() builds the activity class it names. Results are
 * read from the HealthEntry values of EntryService and from the texts in list rows. The sleep
 * check changes the default time zone, and restoreZone puts back the zone saved when the instance
 * was created. soundsLoaded and showWindow supply the sound-loaded and window-shown signals the
 * screens wait for under Robolectric.
 */
package com.draratia.app.main.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cm.walkmoney.AppStartTest;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.bean.HealthEntry;
import com.draratia.app.core.countdown.CountdownController;
import com.draratia.app.core.countdown.PlankRecorder;
import com.draratia.app.core.entry.EntryService;
import com.draratia.app.core.sleep.SleepRecordBean;
import com.draratia.app.core.sleep.SleepRecordRepository;
import com.draratia.app.core.stats.DrinkStats;
import com.draratia.app.main.animation.breath.BreathCompleteActivity;
import com.draratia.app.main.animation.breath.BreathingActivity;
import com.draratia.app.main.animation.breath.ExitBreathDialog;
import com.draratia.app.main.animation.drink.AdjustIntakeGoalDialog;
import com.draratia.app.main.animation.drink.DrinkActivity;
import com.draratia.app.main.animation.drink.DrinkCompleteActivity;
import com.draratia.app.main.animation.drink.ReminderGuideDialog;
import com.draratia.app.main.animation.drink.ReminderIntervalChooseDialog;
import com.draratia.app.main.animation.fruit.EatCompleteActivity;
import com.draratia.app.main.animation.fruit.EatFruitActivity;
import com.draratia.app.main.animation.neck.NeckActivity;
import com.draratia.app.main.animation.neck.NeckCompleteActivity;
import com.draratia.app.main.animation.plank.PlankActivity;
import com.draratia.app.main.animation.plank.PlankCompleteActivity;
import com.draratia.app.main.animation.sleep.SleepSettingActivity;
import com.draratia.app.main.widget.CirclePicker;
import com.draratia.app.main.widget.XWaveView;
import com.draratia.app.main.widget.dialog.ExitProgramDialog;
import com.draratia.app.utils.TimeUtils;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The daily list and the exercise screens, each opened from the app's start by the intent its
 * caller builds (the home's step row, the module main screen's scenes, the list's rows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DailyProgramsTest {
    /**
     * Prepares the step module for each test.
     */
    @Rule
    public StepModuleRule module = new StepModuleRule(false);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved when each test instance is created, before any test changes it, so restoreZone puts
     * back the real default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dailyListShowsTodaysValuesRefreshesOnChangeAndOpensThePrograms() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        DailyActivity.start(main);
        RecyclerView list = launch(next()).get().findViewById(R.id.recycler_view);
        // Three rows: plank at 0 (shown in minutes and seconds), neck at 1 and stretch at 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("0 分 0 秒 ", row(list, 0, R.id.tv_count));
        assertEquals("颈部运动", row(list, 1, R.id.tv_title));
        assertEquals("0 次", row(list, 1, R.id.tv_count));

        // Adding an entry updates the open list after one idle, without reopening it.
        entries().addEntry("pull_neck", 1);
        ShadowLooper.idleMainLooper();
        assertEquals("1 次", row(list, 1, R.id.tv_count));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(NeckActivity.class.getName(), next().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PlankActivity.class.getName(), next().getComponent().getClassName());
        // Each row tap logs one "daily/click_item" line under the EventTracker tag, so the two
        // taps give 2.
        assertEquals(2, ShadowLog.getLogsForTag("EventTracker").stream().filter(l -> l.msg.startsWith("daily/click_item")).count());
    }

    @Test
    public void recreatedListRestartsFromTheModuleSplashWhichOpensTheModuleMainScreen() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        DailyActivity.start(main);
        ActivityController<Activity> list = launch(next());
        // Recreating the list starts the module's SplashActivity instead of restoring the list.
        list.recreate();
        Intent splash = next();
        assertEquals(com.draratia.app.SplashActivity.class.getName(), splash.getComponent().getClassName());
        Activity restarted = launch(splash).get();
        assertEquals(com.draratia.app.main.MainActivity.class.getName(), next().getComponent().getClassName());
        // The splash opens the module's MainActivity and finishes itself.
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void defaultSleepIsAddedOnceADayFromSevenOn() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        DailyActivity.start(main);
        launch(next());
        SleepRecordRepository sleep = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class);

        // At 05:00 local time, adding an entry does not add the default sleep.
        useZoneWhereTheHourIs(5);
        entries().addEntry("pull_neck", 1);
        assertNull(entries().findEntry("tips_sleep", TimeUtils.getNow()));

        useZoneWhereTheHourIs(12);
        // At noon, two additions still leave one default night of 8 h, not 16 h, so it is added
        // once a day.
        entries().addEntry("pull_neck", 1);
        entries().addEntry("pull_neck", 1);
        // 8 × 3,600,000 ms = 28,800,000 ms, the 23:00 to 07:00 night.
        assertEquals(8 * 3600000, entries().findEntry("tips_sleep", TimeUtils.getNow()).getProgressValue());
        SleepRecordBean night = sleep.getRecordByDate(TimeUtils.getYesterdayTime());
        // Yesterday's 23:00 is today's 23:00 minus 86,400,000 ms; whole-hour GMT zones have no
        // daylight shift, so the subtraction is exact.
        assertEquals(TimeUtils.getTodayTimeMillis(23, 0) - 86400000L, night.getSleepTime());
        assertEquals(TimeUtils.getTodayTimeMillis(7, 0), night.getWakeUpTime());
    }

    @Test
    public void drinkAddsACupAndFillsTheWaveToItsShareOfTheGoal() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        // Each pass adds one cup against a goal of 8: 1 / 8 = 12.5% shows as "12%", and 2 / 8 =
        // 25%.
        for (String share : new String[]{"12%", "25%"}) {
            DrinkActivity.start(main, "alarm");
            Activity drink = launch(next()).get();
            // 1.3 s lets the screen finish adding its cup before the progress and the next started
            // screen are read.
            ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
            assertEquals(share, ((TextView) drink.findViewById(R.id.tv_progress)).getText().toString());
            XWaveView wave = drink.findViewById(R.id.wave_view); // drawn by its window, the level at the share
            // Drawing the whole window makes the wave work out its water level, which is only set
            // while drawing.
            drink.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 2000, Bitmap.Config.ARGB_8888)));
            // The level is measured from the top: height × (1 − progress). For example, a 400 px
            // view at 25% gives 300, within 0.5 px.
            assertEquals(wave.getHeight() * (1 - wave.getProgress()), (float) ReflectionHelpers.getField(wave, "waterLevel"), 0.5f);
            assertEquals(DrinkCompleteActivity.class.getName(), next().getComponent().getClassName());
            assertTrue(drink.isFinishing());
        }
        HealthEntry cups = entries().findEntry("pull_drink", TimeUtils.getNow());
        assertEquals(2, cups.getProgressValue());
        assertEquals(8, cups.getGoal());
        // Drained so the hourly stats include both cups; the hours are summed because the cups may
        // fall in different hours.
        StepModuleRule.drain();
        SparseIntArray hourly = ComponentFactory.getInstance().createInstance(DrinkStats.class).getHourlyDrinkCups(TimeUtils.getNow());
        int total = 0;
        for (int i = 0; i < hourly.size(); i++) total += hourly.valueAt(i);
        assertEquals(2, total);
    }

    @Test
    public void breathingCountsDownThroughAPauseBreathesAndRecordsOnce() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        BreathingActivity.start(main, "alarm");
        ActivityController<Activity> breath = launch(next());
        TextView countDown = breath.get().findViewById(R.id.tv_breathing_count_down);
        TextView step = breath.get().findViewById(R.id.tv_breathing_step);
        // Counting starts only once the sound pool reports its last cue loaded.
        soundsLoaded(breath.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the countdown reads 2.
        assertEquals("2", countDown.getText().toString());

        breath.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five seconds while paused leave the countdown unchanged, so it does not run in the
        // background.
        assertEquals("2", countDown.getText().toString());
        breath.resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, countDown.getVisibility());
        // Two seconds after resuming, the countdown is gone and the first step reads "inhale"; two
        // seconds later it reads "exhale".
        assertEquals("吸气", step.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("呼气", step.getText().toString());

        ShadowLooper.idleMainLooper(23, TimeUnit.SECONDS);
        // After another 23 s the session ends on the complete screen and stores one breath.
        assertEquals(BreathCompleteActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(1, entries().findEntry("pull_breath", TimeUtils.getNow()).getProgressValue());
    }

    @Test
    public void fruitAnimationEndsInTheCompleteScreenAndItsGramsShowInTheDailyTab() throws Exception {
        AppCompatActivity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        EatFruitActivity.start(main);
        Activity fruit = launch(next()).get();
        // Without the window shown, the animation never starts and the screen never finishes.
        showWindow(fruit);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(EatCompleteActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(fruit.isFinishing());
        // One finished fruit animation records 100 grams.
        assertEquals(100, entries().findEntry("pull_fruit", TimeUtils.getNow()).getProgressValue());

        // The module main screen's daily tab.
        DailyFragment2 daily = new DailyFragment2();
        // The fragment is added with commitNow over the main activity's content, so its view
        // exists at once.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, daily).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = daily.getView().findViewById(R.id.recycler_view); // the walk tab's badge card has one too
        // This list has five rows, with fruit first, showing 100 of a 200 g goal.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("吃水果", row(list, 0, R.id.tv_title));
        assertEquals("100 / 200 克", row(list, 0, R.id.tv_count));
    }

    @Test
    public void neckCountsDownPlaysBothAnimationsThenCompletes() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        NeckActivity.start(main);
        Activity neck = launch(next()).get();
        showWindow(neck);
        soundsLoaded(neck);
        // 25 s cover the countdown and both animations, after which the countdown view is hidden
        // and one neck entry is stored.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertEquals(View.GONE, neck.findViewById(R.id.tv_eat_count_down).getVisibility());
        assertEquals(NeckCompleteActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(neck.isFinishing());
        assertEquals(1, entries().findEntry("pull_neck", TimeUtils.getNow()).getProgressValue());
    }

    @Test
    public void plankFinishAfterLeavingAndReturningRecordsTheTimeAndTheBestShowsNextVisit() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        PlankActivity.start(main);
        ActivityController<Activity> plank = launch(next());
        TextView time = plank.get().findViewById(R.id.tv_time);
        // Before counting starts, the time reads "ready".
        assertEquals("准备", time.getText().toString());

        // Leaving the screen resets the controller; coming back starts it again.
        plank.pause().stop();
        plank.restart().start().resume();
        // The plank's sound pool sits on the CountdownController, not on the activity, so the
        // controller is passed.
        soundsLoaded(ComponentFactory.getInstance().createInstance(CountdownController.class));
        ShadowLooper.idleMainLooper(8500, TimeUnit.MILLISECONDS);
        // After 8.5 s of clock, the hold has reached 3 s.
        assertEquals("00:03", time.getText().toString());
        plank.get().findViewById(R.id.bt_finish).performClick();

        Intent complete = next();
        assertEquals(PlankCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertTrue(plank.get().isFinishing());
        // The complete screen shows the recorded 3 s hold in minutes and seconds.
        assertEquals("0 分 3 秒 ", ((TextView) launch(complete).get().findViewById(R.id.tv_time)).getText().toString());

        // A shorter time later the same day does not replace the best.
        ComponentFactory.getInstance().createInstance(PlankRecorder.class).recordPlankTime(2000);
        PlankActivity.start(main);
        ActivityController<Activity> again = launch(next());
        assertEquals("最佳时长: 0 分 3 秒 ", ((TextView) again.get().findViewById(R.id.tv_best_time)).getText().toString());
        // The second screen is fully torn down so its controller is not left running.
        again.pause().stop().destroy();
    }

    @Test
    public void sleepEditorSavesANightAcrossMidnightOnTheDaysItSpans() throws Exception {
        Activity main = AppStartTest.startToMain(false);
        StepModuleRule.assumeObjectBox();
        main.startActivity(new Intent(main, SleepSettingActivity.class));
        Activity editor = launch(next()).get();
        CirclePicker picker = editor.findViewById(R.id.timer);
        // The dial maps 24 h to 360°, so 15° is one hour: 330 / 15 = 22, 345 / 15 = 23 and 105 /
        // 15 = 7.
        picker.setDegree(330.0F, 345.0F);   // 22:00 to 23:00, over on the first day
        assertEquals("01 h 00 m", sleepLength(editor));
        // An end below the start crosses midnight: 23:00 to 24:00 is 1 h, plus 7 h, giving 8 h.
        picker.setDegree(345.0F, 105.0F);   // 23:00 to 07:00, over on the next day
        assertEquals("08 h 00 m", sleepLength(editor));
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(editor.isFinishing());

        long yesterday = TimeUtils.getYesterdayTime();
        SleepRecordBean night = ComponentFactory.getInstance().createInstance(SleepRecordRepository.class).getRecordByDate(yesterday);
        // The night is stored under yesterday: it starts at yesterday's midnight + 23 h and wakes
        // at today's midnight + 7 h.
        assertEquals(TimeUtils.getDayStart(yesterday) + 23 * 3600000L, night.getSleepTime());
        assertEquals(TimeUtils.getTodayStart() + 7 * 3600000L, night.getWakeUpTime());
        assertEquals(8 * 3600000, entries().findEntry("tips_sleep", TimeUtils.getNow()).getProgressValue());

        main.startActivity(new Intent(main, SleepSettingActivity.class));
        CirclePicker reopened = launch(next()).get().findViewById(R.id.timer);
        // Reopening the editor reads the saved night back as the same dial angles.
        assertEquals(345.0F, reopened.getStartDegree(), 0.01F);
        assertEquals(105.0F, reopened.getEndDegree(), 0.01F);
    }

    @Test
    public void theProgramDialogsOpenWhenShown() {
        AppCompatActivity main = AppStartTest.startToMain(false);
        assertEquals("确定退出深呼吸吗？", titleOf(show(new ExitBreathDialog(main))));

        Dialog goal = show(new AdjustIntakeGoalDialog(main));
        assertEquals("调整每日喝水目标", titleOf(goal));
        // The intake goal bar opens at 12.
        assertEquals(12, ((IndicatorSeekBar) goal.findViewById(R.id.seek_bar_adjust_intake)).getProgress());
        goal.findViewById(R.id.btn_dialog_action_confirm).performClick();
        assertFalse(goal.isShowing());

        RadioGroup intervals = show(new ReminderIntervalChooseDialog(main)).findViewById(R.id.rgp_reminder_interval_choose);
        assertEquals(4, intervals.getChildCount());
        // Four interval choices, the last being 90 minutes.
        assertEquals("90分钟", ((TextView) intervals.getChildAt(3)).getText().toString());

        Dialog guide = show(new ReminderGuideDialog(main));
        guide.findViewById(R.id.tv_start).performClick();
        assertFalse(guide.isShowing());

        Dialog exit = show(new ExitProgramDialog(main));
        exit.findViewById(R.id.tv_confirm).performClick();
        assertFalse(exit.isShowing());
    }

    private static Dialog show(Dialog dialog) {
        dialog.show();
        // Idles so the dialog's posted setup runs; it must then be showing and be the latest one
        // shown.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        return dialog;
    }

    private static String titleOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    private static String sleepLength(Activity editor) {
        // Strips the "sleep length" prefix so only the hours and minutes are compared.
        return ((TextView) editor.findViewById(R.id.tv_sleep_length)).getText().toString().replace("睡眠时长 ", "");
    }

    private Intent next() {
        // Idles first so any posted startActivity calls have run before the application's record
        // is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a started screen", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded by name; the cast is unchecked, so a
        // class that is not an Activity fails when built.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the idle after it runs what
        // those posted.
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Robolectric adds the window without the app-visible flag, so views see a GONE window and
     * Lottie holds its animation until shown: show it as the window manager does.
     */
    private static void showWindow(Activity activity) {
        // getViewRootImpl and dispatchAppVisibility are hidden framework methods, so they are
        // reached through reflection.
        Object root = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper();
    }

    /** The screens start counting once their last cue ("bo") has loaded. */
    private static void soundsLoaded(Object owner) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, so the soundPool field must be
        // declared there and not in a superclass.
        Field pool = owner.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = Shadow.extract(pool.get(owner));
        // Only R.raw.bo is reported as loaded.
        sounds.notifyResourceLoaded(R.raw.bo, true);
    }

    private static String row(RecyclerView list, int position, int viewId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** A whole-hour zone in which the local hour now is the given one. */
    private static void useZoneWhereTheHourIs(int hour) {
        // The current UTC hour is taken from a UTC calendar, so the offset does not depend on the
        // default zone.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = hour - utcHour;
        // Keeps the offset within −12 to +14. For example, hour 5 with UTC hour 20 gives −15, plus
        // 24 = +9, and 20 + 9 = 29 wraps to 5.
        if (offset > 14) offset -= 24;
        if (offset < -12) offset += 24;
        // "%+03d" writes a sign and two digits, so +9 becomes "GMT+09:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private static EntryService entries() {
        // Fetched through the ComponentFactory on every call instead of being held in a field.
        return ComponentFactory.getInstance().createInstance(EntryService.class);
    }
}
