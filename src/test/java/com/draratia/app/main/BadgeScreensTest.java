/*
 * Opens the badge list, the level ladder and the unlock screen through the same start methods and
 * intents the app uses, on a freshly started module. walkToday stores today's steps and makes the
 * step counter read them again, so the list and the ladder show level S1 with 3500 steps. Badge
 * rows are bound straight through the adapter. performClick's return value shows whether a click
 * listener is set, which is how the tests see that only won badges open a BadgeDetailDialog. The
 * unlock test checks that opening the screen clears its two flags and that its button leads back
 * to MainActivity.
 */
package com.draratia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.main.achieve.BadgeListActivity;
import com.draratia.app.main.achieve.adapter.BadgeListAdapter;
import com.draratia.app.main.reached.UnlockedActivity;
import com.draratia.app.main.settings.AchievementActivity;
import com.draratia.app.main.widget.dialog.BadgeDetailDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Badge list, level ladder and unlock screen, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class BadgeScreensTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    /**
     * Each call gets Settings from the factory; the tests read and write the level and unlock
     * flags through it.
     */
    private static Settings settings() {
        return ComponentFactory.getInstance().createInstance(Settings.class);
    }

    /** 3500 steps today: badges 1 (3000 steps) and 9 (1 km) are won, badge 2 (5000) is next. */
    private static void walkToday() throws Exception {
        StepModuleRule.assumeObjectBox();
        StepModuleRule.putSteps(System.currentTimeMillis(), 3500);
        // The call makes the counter pick up the stored row, and drain then lets that work finish.
        ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(1);
        StepModuleRule.drain();
    }

    private static BadgeListActivity openBadgeList() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The list is started from a plain host activity, and the intent that was sent is captured
        // so the list is built with the extras the app passes.
        BadgeListActivity.start(host, "main");
        Intent intent = shadowOf(host).getNextStartedActivity();
        BadgeListActivity list = Robolectric.buildActivity(BadgeListActivity.class, intent).setup().get();
        StepModuleRule.drain();
        return list;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void badgeListShowsLevelProgressAndOpensAnUnlockedBadge() throws Exception {
        walkToday();
        BadgeListActivity list = openBadgeList();

        assertEquals("S1", text(list, R.id.tv_level_now));
        assertEquals("S2", text(list, R.id.tv_level_next));
        // Badge 2 needs 5000 steps, and 5000 minus the 3500 walked leaves 1500.
        assertEquals("还差 1500 步", text(list, R.id.tv_need_step_count));
        RecyclerView daily = list.findViewById(R.id.rv_achievement_list1);
        RecyclerView streak = list.findViewById(R.id.rv_achievement_list2);
        RecyclerView distance = list.findViewById(R.id.rv_achievement_list3);
        // The three lists hold eight daily, nine streak and nine distance badges.
        assertEquals(8, daily.getAdapter().getItemCount());
        assertEquals(9, streak.getAdapter().getItemCount());
        assertEquals(9, distance.getAdapter().getItemCount());

        // Badge 1 (first daily badge) is won and opens its detail; badge 2 is not and does not.
        RecyclerView.ViewHolder won = bind(daily, 0);
        RecyclerView.ViewHolder next = bind(daily, 1);
        // performClick returns false when no click listener is set, so the badge not yet won has
        // none.
        assertFalse(next.itemView.performClick());
        assertTrue(won.itemView.performClick());
        // The won badge's click shows a BadgeDetailDialog with that badge's share text.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BadgeDetailDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_content);
        assertEquals("每天走一走，健康多一点", content.getText().toString());
        // The won badge's view, recycled for the badge not yet won, no longer opens a detail.
        ((BadgeListAdapter) daily.getAdapter()).onBindViewHolder(won, 1);
        // Rebinding removes the listener, so the reused view cannot open the earlier badge's
        // detail.
        assertFalse(won.itemView.performClick());
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** A row of another category (the list takes one) shows nothing of the badge its view held before. */
    @Test
    public void rowOfAnotherCategoryKeepsNothingOfTheRecycledBadge() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BadgeListAdapter adapter = new BadgeListAdapter(host);
        BadgeBean won = new BadgeBean();
        won.setId(1);
        won.setCategory(1);
        won.setBadgeTitle("日行3000步");
        won.setComplete(true);
        BadgeBean streak = new BadgeBean();
        streak.setId(10);
        streak.setCategory(2);
        // The second argument selects category 1, so the streak badge, which has category 2, is
        // bound as an empty row.
        adapter.setBadges(Arrays.asList(won, streak), 1);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding the badge of the other category into the view that held the won badge must clear
        // its title, its image and its click listener.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_badge_title)).getText().toString());
        assertNull(((ImageView) holder.itemView.findViewById(R.id.iv_badge)).getDrawable());
        assertFalse(holder.itemView.performClick());
    }

    @Test
    public void levelLadderOpensFromTheBadgeListAtTheCurrentLevel() throws Exception {
        walkToday();
        BadgeListActivity list = openBadgeList();
        // Clicking the level area starts AchievementActivity; the intent is captured and the
        // ladder is built from it.
        list.findViewById(R.id.rl_level_up).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), intent.getComponent().getClassName());

        AchievementActivity ladder = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();
        // The ladder shows level S1 and the 3500 steps walked, and only the S1 marker is visible.
        assertEquals("S1", text(ladder, R.id.tv_current_level));
        assertEquals("累计步数：3500", text(ladder, R.id.tv_total_steps));
        assertEquals(View.VISIBLE, ladder.findViewById(R.id.img_s1_shose).getVisibility());
        assertEquals(View.INVISIBLE, ladder.findViewById(R.id.img_s2_shose).getVisibility());
    }

    @Test
    public void topLevelShowsItsOwnMarker() {
        // Level 7 is set directly, with no steps, and the ladder is built without an intent.
        settings().setCurrentLevel(7);
        AchievementActivity ladder = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        assertEquals("S7", text(ladder, R.id.tv_current_level));
        assertEquals(View.VISIBLE, ladder.findViewById(R.id.img_s7_shose).getVisibility());
        // Only the top level's own marker is visible, not the one for the level below.
        assertEquals(View.INVISIBLE, ladder.findViewById(R.id.img_s6_shose).getVisibility());
    }

    @Test
    public void unlockScreenForLevelOneClearsItsFlagsAndGoesBackToTheMainScreen() {
        Settings settings = settings();
        settings.setShouldS1(true);
        settings.setNeedToUnlockPage(true);
        BadgeBean level = new BadgeBean();
        level.setLevel(1);
        level.setCategory(0);
        level.setCount(20);
        // The bean supplies level 1, category 0 and a count of 20, and the screen's text shows the
        // count.
        UnlockedActivity.start(RuntimeEnvironment.getApplication(), level);
        // The screen is started from the application context, so the intent is taken from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UnlockedActivity> unlock = Robolectric.buildActivity(UnlockedActivity.class, intent).setup();

        assertEquals("累计走了 20 步", text(unlock.get(), R.id.tv_content));
        // Setting up the screen clears both flags that were set above.
        assertFalse(settings.isShouldS1());
        assertFalse(settings.isNeedToUnlockPage());
        unlock.get().findViewById(R.id.btn_got_it).performClick();
        // The got-it button finishes the screen and starts MainActivity with activity_data set to
        // 1.
        assertTrue(unlock.get().isFinishing());
        Intent main = shadowOf(unlock.get()).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("activity_data", 0));
    }
}
