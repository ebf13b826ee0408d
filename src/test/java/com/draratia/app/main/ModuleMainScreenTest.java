/*
 * Robolectric checks of the step module's MainActivity, opened by the intents its callers build:
 * MainActivity.start from a host activity, a "scene" extra, or a plain intent. open builds and
 * sets up the activity, then drains the module's queued work. started looks for the next launched
 * screen on the activity's shadow first and then on the application's, because a screen may start
 * from either context. The unlock screen and the rate-us dialog depend on state kept in Settings
 * and default shared preferences.
 */
package com.draratia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.draratia.app.ExitActivity;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.main.animation.drink.DrinkActivity;
import com.draratia.app.main.home.HomeStepFragment;
import com.draratia.app.main.home.YesterdayDataDialog;
import com.draratia.app.main.reached.UnlockedActivity;
import com.draratia.app.main.widget.MyTabLayout;
import com.draratia.app.main.widget.NoScrollViewPager;
import com.draratia.app.main.widget.dialog.RateUsDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The step module's own main screen (home / daily / trends), as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class ModuleMainScreenTest {
    /**
     * Prepares the step module for each test before the activity is built.
     */
    @Rule
    public StepModuleRule module = new StepModuleRule();

    private static Settings settings() {
        return ComponentFactory.getInstance().createInstance(Settings.class);
    }

    private static MainActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume before drain runs the
        // module's pending work.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StepModuleRule.drain();
        return main;
    }

    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when neither the activity nor the application recorded a start.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startedScreenShowsThreeTabsOffersRatingAndBackGoesToExit() throws Exception {
        StepModuleRule.assumeObjectBox();
        Settings settings = settings();
        // With the unlock page flag on and the daily badge level at 3, opening the screen must
        // start UnlockedActivity for badge 2.
        settings.setNeedToUnlockPage(true);
        settings.setEveryDayStepBadge(3); // badge 2 won and not yet announced
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(host);
        // The intent MainActivity.start recorded on the host is used as it is, so the extras a
        // real caller sends are the ones in play.
        MainActivity main = open(shadowOf(host).getNextStartedActivity());

        Intent unlock = started(main);
        assertEquals(UnlockedActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(2, ((BadgeBean) unlock.getParcelableExtra("activity_data")).getId());
        MyTabLayout tabs = main.findViewById(R.id.tab_layout);
        NoScrollViewPager pages = main.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeStepFragment);
        // Selecting tab 2 must move the pager, and moving the pager must move the tab, so the two
        // stay in sync both ways.
        tabs.getTabAt(2).select();
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(1); // the page changes from the pager's side
        assertEquals(1, tabs.getSelectedTabPosition());

        // The rate-us dialog shows within a second of running the screen, and showing it raises
        // the stored count from 0 to 1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);
        assertEquals(1, settings.getNumForRateUs());

        // Back opens ExitActivity and finishes the main screen instead of just closing it.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void sceneOpensItsScreenOnTheDailyTabAndReportOpensYesterday() throws Exception {
        StepModuleRule.assumeObjectBox();
        // The "pull_drink" scene opens DrinkActivity with "alarm" as its source and leaves the
        // pager on the daily tab, index 1.
        Intent drink = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("scene", "pull_drink");
        MainActivity main = open(drink);
        Intent opened = started(main);
        assertEquals(DrinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("alarm", opened.getStringExtra("from"));
        assertEquals(1, ((NoScrollViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        Intent report = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("scene", "pull_report");
        // A new activity is built for the "pull_report" scene; it shows the yesterday dialog and
        // stays on the home tab, index 0.
        main = open(report);
        assertTrue(ShadowDialog.getLatestDialog() instanceof YesterdayDataDialog);
        assertEquals(0, ((NoScrollViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void plainOpenOffersRatingOnlyWhenDueAndShownFewerThanThreeTimes() throws Exception {
        StepModuleRule.assumeObjectBox();
        // A next rating time of 1 ms after the epoch is long past, so the rating counts as due on
        // a plain open.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("next_rating_time", 1L).apply();
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        open(plain);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof RateUsDialog);
        assertEquals(1, settings().getNumForRateUs());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("next_rating_time", 1L).putInt("num_for_rate_us", 3).apply();
        open(plain);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // ShadowDialog keeps returning the last dialog shown, so finding the first one here proves
        // no new dialog appeared, and the count stays at 3.
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(3, settings().getNumForRateUs());
    }
}
