/*
 * Robolectric checks of the step home on the app's first tab. openHome stores today's steps and
 * active time, sets the goal in Settings, sends one step event and drains the queued work. walkTab
 * then starts the app to its main screen, selects tab 0 and returns the view of the
 * HomeStepFragment it finds there. The checks read texts by view id and follow taps through the
 * intents the application's shadow records. The home's texts are expected to follow later writes
 * to Settings without being reopened.
 */
package com.draratia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cm.walkmoney.AppStartTest;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.main.achieve.BadgeListActivity;
import com.draratia.app.main.daily.DailyActivity;
import com.draratia.app.main.home.HomeStepFragment;
import com.draratia.app.main.settings.AchievementActivity;
import com.draratia.app.main.trends.RecordActivity;
import com.draratia.app.main.widget.ArcProgress;
import com.draratia.app.main.widget.dialog.GoalSetDialog;
import com.draratia.app.utils.FormatUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cm.lib.utils.EventUtils;

/** The walk tab of the app's main screen: the step home with the stored steps, and its taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeStepTest {
    /**
     * Prepares the step module for each test; the static helpers below rely on it having run
     * first.
     */
    @Rule
    public StepModuleRule module = new StepModuleRule();

    /**
     * Fetched through the ComponentFactory on every call, never cached; the checks write the goal
     * and distance unit here and expect the open home to show them.
     */
    private static Settings settings() {
        return ComponentFactory.getInstance().createInstance(Settings.class);
    }

    /** 4200 steps and 90 active minutes stored today, then the app's start to the walk tab. */
    static View openHome(int goal) throws Exception {
        StepModuleRule.assumeObjectBox();
        StepModuleRule.putSteps(System.currentTimeMillis(), 4200);
        // 90 × 60000 ms = 5,400,000 ms, which the home shows as "1:30".
        StepModuleRule.putActiveTime(System.currentTimeMillis(), 90 * 60000L);
        settings().setPlanStep(goal);
        // One step event follows the seeding, and drain runs whatever work it queues, so the
        // stored totals are in place before the main screen is built.
        ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(1);
        StepModuleRule.drain();
        return walkTab();
    }

    private static View walkTab() throws Exception {
        com.cm.walkmoney.main.MainActivity main = AppStartTest.startToMain(false);
        // Tab 0 is selected and drained so its fragment is attached before the fragment list is
        // searched.
        main.selectTab(0);
        StepModuleRule.drain();
        // Only the activity's top-level fragments are searched; if none is a HomeStepFragment, the
        // AssertionError below names the cause.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeStepFragment) return fragment.getView();
        }
        throw new AssertionError("walk tab is not the step home");
    }

    private static String text(View root, int id) {
        // The cast is unchecked, so an id that is missing or not a TextView fails with an
        // exception, not an assertion.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent tap(View root, int id) {
        ShadowLooper.idleMainLooper(); // the click debouncer takes one click per frame
        root.findViewById(id).performClick();
        // Robolectric hands back and removes the oldest recorded start, or null if there is none,
        // so each tap in a loop reads only its own intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void walkTabShowsTodaysStepsAgainstTheGoal() throws Exception {
        View home = openHome(6000);
        Settings settings = settings();

        // With a goal of 6000 and 4200 steps stored, the ring shows progress 4200 out of a max of
        // 6000.
        assertEquals("4200", text(home, R.id.tv_step_count_today));
        assertEquals("目标 6000 步", text(home, R.id.tv_step_count_goal));
        ArcProgress ring = home.findViewById(R.id.arc_progress_bar);
        assertEquals(4200, ring.getProgress());
        assertEquals(6000, ring.getMax());
        // The expected distance comes from Settings itself, so this check pins only the
        // two-decimal format, not the stride behind the number.
        float km = settings.calculateDistance(4200);
        assertEquals(FormatUtils.formatDecimal(km, 2), text(home, R.id.tv_distance));
        assertEquals("公里", text(home, R.id.tv_distance_unit));
        assertEquals("1:30", text(home, R.id.tv_duration));
        // the badge card: badge 1 (3000) is won today, badge 2 (5000 steps) is next
        assertEquals("日行5000步", text(home, R.id.tv_badge_name));
        // Badge 2 needs 5000 steps, and 5000 − 4200 = 800 are left.
        assertEquals("还差 800 步", text(home, R.id.tv_need_step_count));

        // Unit 1 switches the label to miles; the expected value is the kilometre figure divided
        // by 1.6, with the same two-decimal format.
        settings.setUserDistanceUnit(1);
        assertEquals("英里", text(home, R.id.tv_distance_unit));
        assertEquals(FormatUtils.formatDecimal(km / 1.6f, 2), text(home, R.id.tv_distance));

        settings.setPlanStep(4000); // a goal already walked past
        // 4200 steps already meet the new goal of 4000, so the goal label shows the "reached" text
        // while the ring's max still follows the goal.
        assertEquals("目标已完成", text(home, R.id.tv_step_count_goal));
        assertEquals(4000, ring.getMax());
        for (int step = 0; step < 2; step++) { // later step events keep the goal shown as reached
            // Each event is drained before the next one so its work has finished; the label must
            // stay on "reached" after both.
            ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(1);
            StepModuleRule.drain();
        }
        assertEquals("目标已完成", text(home, R.id.tv_step_count_goal));
    }

    /** The device's step counter from the app's start: a base, then +1200 and +800 steps 40 s apart. */
    @Test
    public void stepCounterReadingsShowOnTheWalkTab() throws Exception {
        // Nothing is seeded here, so every count comes from the counter readings sent below.
        StepModuleRule.assumeObjectBox();
        View home = walkTab();
        // The first reading is the base. Then 6200 − 5000 = 1200 and 7000 − 6200 = 800, which
        // gives the 2000 steps expected today.
        StepModuleRule.sendStepCounter(5000, 100);
        StepModuleRule.sendStepCounter(6200, 140);
        StepModuleRule.sendStepCounter(7000, 180);

        assertEquals("2000", text(home, R.id.tv_step_count_today));
        assertEquals(FormatUtils.formatDecimal(settings().calculateDistance(2000), 2), text(home, R.id.tv_distance));
        // Calories are compared as floats within 0.01 because the view holds formatted text.
        assertEquals(settings().calculateCalories(2000), Float.parseFloat(text(home, R.id.tv_cal)), 0.01f);
        // The two 40 s gaps count as 80,000 ms of active time, and 80 s shows in hours:minutes as
        // "0:01".
        assertEquals("0:01", text(home, R.id.tv_duration));
        // The stats components are read directly, so the stored totals are checked apart from what
        // the view shows.
        assertEquals(2000, ComponentFactory.getInstance().createInstance(StepStats.class).getRollingDayStepCount());
        assertEquals(80000L, ComponentFactory.getInstance().createInstance(ActiveTimeStats.class).getRollingActiveTime());
    }

    @Test
    public void homeTapsOpenGoalLevelsRecordsDailyListBadgesAndFontSize() throws Exception {
        View home = openHome(6000);

        // The ring is clicked without tap() because it opens a dialog, not an activity; the dialog
        // is found through ShadowDialog.
        home.findViewById(R.id.arc_progress_bar).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoalSetDialog);
        assertEquals(AchievementActivity.class.getName(), tap(home, R.id.iv_achievement).getComponent().getClassName());
        // The array order is the record page index each row passes in its "index" extra: steps 0,
        // distance 1, calories 2, duration 3. tap idles first, so the debouncer takes every click
        // in the loop.
        int[] rows = {R.id.ll_record_step, R.id.ll_distance, R.id.ll_cal, R.id.ll_duration};
        for (int page = 0; page < rows.length; page++) {
            Intent records = tap(home, rows[page]);
            assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
            assertEquals(page, records.getIntExtra("index", -1));
        }
        assertEquals(DailyActivity.class.getName(), tap(home, R.id.ll_step).getComponent().getClassName());
        // The badge card is clicked directly, not through tap(), so the looper is idled here to
        // let the debouncer take the click.
        ShadowLooper.idleMainLooper();
        // The card is the view three parents above the badge name; a change in that layout's
        // nesting breaks this lookup.
        View badgeCard = (View) home.findViewById(R.id.tv_badge_name).getParent().getParent().getParent();
        badgeCard.performClick();
        assertEquals(BadgeListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        List<Object> fontEvents = new ArrayList<>();
        // The font-size tap posts an event instead of starting an activity, so a listener counts
        // it.
        EventUtils.register("event_type_show_font_size_dialog", event -> fontEvents.add(event));
        tap(home, R.id.tv_font_size);
        // Lets any posted delivery run before the count is read; exactly one event is expected.
        ShadowLooper.idleMainLooper();
        assertEquals(1, fontEvents.size());
    }
}
