/*
 * Sends step changes through the step module and checks what they earn: daily, distance and streak
 * badges, level S1, level-ups, and where each one is announced. stepsChanged reports one change to
 * StepCounter and then drains the module's queued work, so every check after it sees finished
 * results. Whether an activity is in the foreground decides between a notification and the unlock
 * screen.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.main.reached.UnlockedActivity;
import com.draratia.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    private Settings settings() {
        // Settings comes from the shared ComponentFactory, so values the tests set here are the
        // ones the step logic reads.
        return ComponentFactory.getInstance().createInstance(Settings.class);
    }

    /** What a step change does, as TimeReceiver and the step counter deliver it. */
    private void stepsChanged() throws InterruptedException {
        // Drain then lets the work this change starts finish before the test reads any results.
        ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(1);
        StepModuleRule.drain();
    }

    @Test
    public void dailyBadgeInBackgroundNotifiesAndKeepsUnlockPending() throws Exception {
        StepModuleRule.assumeObjectBox();
        // 3500 steps are stored for now, with no activity in the foreground.
        StepModuleRule.putSteps(System.currentTimeMillis(), 3500);
        stepsChanged();

        Settings settings = settings();
        // 3500 steps pass daily badge 1 (3000) and, at about 2.5 km, distance badge 9 (1 km).
        assertEquals(2, settings.getEveryDayStepBadge());
        assertEquals(10, settings.getTotalDistanceBadge());
        // With no screen in front, the unlock page stays pending.
        assertTrue(settings.isNeedToUnlockPage());
        // 20 steps or more on the first check also announce level S1, once.
        assertTrue(settings.isShouldS1());
        assertTrue(settings.isSiObtained());
        assertEquals(1, settings.getEveryDayReach());
        BadgeService badges = ComponentFactory.getInstance().createInstance(BadgeService.class);
        // Both badges earned appear among today's entities.
        assertEquals(2, badges.getTodayEntities().size());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 4 is the badge notification, as NotificationTest also checks.
        assertNotNull(shadowOf(manager).getNotification(4));
    }

    @Test
    public void levelUpInForegroundOpensTheUnlockScreen() throws Exception {
        StepModuleRule.assumeObjectBox();
        // A resumed activity puts the app in the foreground while the steps change; finally tears
        // it down whatever happens.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        try {
            // 25000 steps yesterday pass the level-2 threshold of 20000 checked in
            // levelThresholds.
            StepModuleRule.putSteps(TimeUtils.getTodayStart() - 86400000L, 25000);
            stepsChanged();
        } finally {
            screen.pause().stop().destroy();
        }
        LevelRepository levels = ComponentFactory.getInstance().createInstance(LevelRepository.class);
        assertEquals(2, levels.getCurrentLevel());
        assertNotNull(levels.loadLevel(2));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnlockedActivity.class.getName(), started.getComponent().getClassName());
        BadgeBean shown = started.getParcelableExtra("activity_data");
        assertEquals(2, shown.getLevel());
        // The unlock screen was shown at once, so nothing is left pending.
        assertFalse(settings().isNeedToUnlockPage());
    }

    @Test
    public void streakGrowsDayByDayAndRestartsAfterAGap() throws Exception {
        StepModuleRule.assumeObjectBox();
        Settings settings = settings();
        StepModuleRule.putSteps(System.currentTimeMillis(), 2500);
        // Goal last reached yesterday with a one-day streak: two days now earns streak badge 18.
        settings.setEveryDayReachTime(TimeUtils.getYesterdayTime());
        settings.setEveryDayReach(1);
        stepsChanged();
        // The one-day streak grows to two.
        assertEquals(2, settings.getEveryDayReach());
        assertEquals(19, settings.getEveryDayReachBadge());

        // Last reached three days ago: the streak restarts today and today counts as reached.
        settings.setEveryDayReachTime(TimeUtils.getNow() - 3 * 86400000L);
        stepsChanged();
        assertEquals(1, settings.getEveryDayReach());
        // The reach time moves to today.
        assertEquals(TimeUtils.getTodayStart(), TimeUtils.getDayStart(settings.getEveryDayReachTime()));
    }

    @Test
    public void levelThresholds() {
        LevelRepository levels = ComponentFactory.getInstance().createInstance(LevelRepository.class);
        assertEquals(1, levels.getThreshold(1));
        assertEquals(20000, levels.getThreshold(2));
        assertEquals(1000000, levels.getThreshold(7));
        // Past the last level the threshold is Integer.MAX_VALUE, so no step count reaches it.
        assertEquals(Integer.MAX_VALUE, levels.getThreshold(8));
    }
}
