/*
 * Walks the step module's settings the way a user reaches them: each test starts at the main
 * screen, selects the walk tab, taps its trends frame and builds SettingsActivity from the intent
 * that click recorded. The click helpers idle the main looper after each tap so that posted work,
 * such as dialog dismissal or a settings write, has run before the assertions. Settings and
 * ReminderSettings come from ComponentFactory, so the tests read the same stored values the
 * screens write. Started activities and services are only recorded as intents, so a test that
 * needs the next screen builds it by hand from that intent.
 */
package com.draratia.app.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cm.walkmoney.AppStartTest;
import com.cm.walkmoney.main.MainActivity;
import com.cm.walkmoney.view.TabManager;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.StepModuleRule;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.main.StepCounterService;
import com.draratia.app.main.WebViewActivity;
import com.draratia.app.main.achieve.BadgeListActivity;
import com.draratia.app.main.animation.drink.NotificationSettingActivity;
import com.draratia.app.main.widget.RuleView;
import com.model.base.tab.TabType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The step module's settings as the app opens them: main screen, walk tab, settings icon (route
 * /app/SettingActivity), then each row's screen or dialog down to what it stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    /**
     * Built fresh for every test from the intent the walk tab's click produced.
     */
    private SettingsActivity screen;
    /**
     * Read after the UI actions to check what each dialog actually stored.
     */
    private Settings settings;

    @Before
    public void openSettingsFromWalkTab() {
        MainActivity main = AppStartTest.startToMain(false);
        int index = TabManager.INSTANCE.indexOf(TabType.walk);
        main.selectTab(index);
        // Lets the tab switch's fragment transaction run; without it the lookup on the next line
        // can return null.
        ShadowLooper.idleMainLooper();
        // The tab fragment is found by the "main_tab_" prefix plus the index from TabManager, so
        // the test follows any change in tab order.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + index);
        tab.requireView().findViewById(com.draratia.app.R.id.fl_trends).performClick();
        // Robolectric only records the started activity; getNextStartedActivity also removes it
        // from the queue, so a later read returns the next intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        // Building from the recorded intent keeps its extras, and setup() takes the activity
        // through create, start and resume so its fragment and views exist.
        screen = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        settings = ComponentFactory.getInstance().createInstance(Settings.class);
    }

    /**
     * Clicks a view on the settings screen and then runs pending main-looper work.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Always the most recently shown dialog, so after a second click it is the new one. Tests keep
     * their own reference when they need to check that first dialog later.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Same as the screen click, but the view is looked up inside the given dialog.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("fragment_settings") instanceof SettingsFragment);
        // The same version text ends the feedback mail's subject later in this test.
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.tv_setting_version)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_battery).getVisibility());

        // Each click is followed by reading exactly one started intent, so each assertion sees the
        // intent of the click just before it.
        click(R.id.tv_notification_bar);
        assertEquals(NotificationSettingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(R.id.setting_achievement);
        Intent badges = shadowOf(screen).getNextStartedActivity();
        assertEquals(BadgeListActivity.class.getName(), badges.getComponent().getClassName());
        // BadgeListActivity is told where it was opened from through this extra.
        assertEquals("setting", badges.getStringExtra("badge_list_from"));

        // No mail app here: the mailto intent goes through the chooser.
        click(R.id.tv_setting_feedback);
        // The chooser intent carries the real mail intent under EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("(1.0)"));
    }

    @Test
    public void goalPresetOrCustomIsStored() {
        click(R.id.set_daily_step);
        // Picking this preset and saving stores 10000.
        click(dialog(), R.id.rb_get_one);
        click(dialog(), R.id.btnSave);
        assertEquals(10000, settings.getPlanStep());

        // Reopened, the custom box shows the stored preset; out of range is refused with a tip.
        click(R.id.set_daily_step);
        Dialog goal = dialog();
        EditText custom = goal.findViewById(R.id.et_goal_steps);
        assertEquals("10000", custom.getText().toString());
        click(goal, R.id.rb_custom);
        // 1000000 is outside the accepted goal range, so saving it is refused.
        custom.setText("1000000");
        click(goal, R.id.btnSave);
        assertEquals(screen.getString(R.string.tips), ShadowToast.getTextOfLatestToast());
        // A refused value leaves the dialog open and the stored goal at 10000.
        assertTrue(goal.isShowing());
        assertEquals(10000, settings.getPlanStep());
        custom.setText("12345");
        click(goal, R.id.btnSave);
        assertEquals(12345, settings.getPlanStep());
        // A valid custom value is stored and closes the dialog.
        assertFalse(goal.isShowing());
    }

    @Test
    public void distanceUnitIsStored() {
        click(R.id.set_daily_step_unit);
        click(dialog(), R.id.rb_miles);
        click(dialog(), R.id.btnSave);
        // Choosing miles stores unit 1.
        assertEquals(1, settings.getUserDistanceUnit());
    }

    @Test
    public void bodyInfoInFeetAndPoundsIsStoredInCmAndKg() {
        // The red dot stays visible until height and weight have been recorded.
        View redPoint = screen.findViewById(R.id.iv_red_point);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        click(R.id.rl_set_height_weight);
        Dialog body = dialog();
        TextView height = body.findViewById(R.id.text_value_height);
        TextView weight = body.findViewById(R.id.text_value_weight);
        assertEquals("170", height.getText().toString());

        click(body, R.id.change_unit_btn_height);
        // 170 cm is 66.9 in, which is shown as 5 ft 7 in.
        assertEquals("5'7\"", height.getText().toString());
        // Dragging the ruler one step to the left adds an inch.
        RuleView ruler = body.findViewById(R.id.ruler_height);
        // One ruler step is 10 dp, converted to pixels with the screen density.
        float step = 10 * ruler.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger lifts one step to the left of where it went down, which moves the value from
        // 67 to 68 inches.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 - step, 10, 0));
        assertEquals("5'8\"", height.getText().toString());

        click(body, R.id.change_unit_btn_weight);
        // The stored 60 kg is shown as 132 lb once the unit switches to pounds.
        assertEquals("132", weight.getText().toString());
        click(body, R.id.btn_record);
        // Values are stored in metric: 68 in × 2.54 = 172.7, stored as 173 cm, and 132 lb comes
        // back as 59.9 kg.
        assertEquals(173, settings.getUserHeight());
        assertEquals(59.9f, settings.getUserWeight(), 0.001f);
        // Unit 1 on both fields records that the user picked feet and pounds.
        assertEquals(1, settings.getUserHeightUnit());
        assertEquals(1, settings.getUserWeightUnit());
        assertTrue(settings.isHeightWeightSet());
        // Recording the body info hides the red dot on the settings screen.
        assertEquals(View.GONE, redPoint.getVisibility());
    }

    @Test
    public void batteryGuideHasTwoPagesAndOpensBatterySettings() {
        click(R.id.tv_battery);
        Dialog guide = dialog();
        ViewPager pager = guide.findViewById(R.id.viewPager_battery_guide);
        assertEquals(2, pager.getAdapter().getCount());
        // Turning to the second page swaps the focused and normal dot backgrounds.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.dot_normal, shadowOf(guide.findViewById(R.id.dot_1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_focused, shadowOf(guide.findViewById(R.id.dot_2).getBackground()).getCreatedFromResId());
        // The guide's action button opens the system battery-optimisation screen and closes the
        // guide.
        click(guide, R.id.battery_todo);
        Intent battery = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.settings/.Settings$HighPowerApplicationsActivity",
                battery.getComponent().flattenToShortString());
        assertFalse(guide.isShowing());
    }

    /**
     * Taps the notification row and builds the screen from the intent it recorded.
     */
    private NotificationSettingActivity openNotificationSettings() {
        click(R.id.tv_notification_bar);
        return Robolectric.buildActivity(NotificationSettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void turningRemindersOffAsksFirst() {
        NotificationSettingActivity notifications = openNotificationSettings();
        ReminderSettings reminders = ComponentFactory.getInstance().createInstance(ReminderSettings.class);
        View reminderSwitch = notifications.findViewById(R.id.sw_notification);
        // The switch shows the reminder state through its selected flag; it starts out on.
        assertTrue(reminderSwitch.isSelected());

        // Turning reminders off asks for confirmation first, and only confirming with yes clears
        // both the switch and the stored flag.
        notifications.findViewById(R.id.rl_notification).performClick();
        ShadowLooper.idleMainLooper();
        Dialog check = dialog();
        assertTrue(check.isShowing());
        click(check, R.id.btn_yes);
        assertFalse(reminderSwitch.isSelected());
        assertFalse(reminders.isAlertEnabled());

        // Turning reminders back on shows no new dialog: the latest dialog is still the same
        // instance, yet the flag is set again.
        notifications.findViewById(R.id.rl_notification).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(check, dialog());
        assertTrue(reminders.isAlertEnabled());
    }

    @Test
    public void ongoingSwitchRunsTheServiceWithTodaysSteps() throws Exception {
        StepModuleRule.assumeObjectBox();
        // 1234 steps are stored for the current time, and the ongoing notification is expected to
        // show them.
        StepModuleRule.putSteps(System.currentTimeMillis(), 1234);
        NotificationSettingActivity notifications = openNotificationSettings();
        View row = notifications.findViewById(R.id.rl_going_bar);
        assertTrue(settings.isOngoingEnabled());

        row.performClick(); // off
        ShadowLooper.idleMainLooper();
        // Switching off sends the stop action to the service instead of starting it.
        Intent stop = shadowOf(notifications).getNextStartedService();
        assertEquals("action_stop_foreground_service", stop.getAction());
        assertFalse(settings.isOngoingEnabled());

        row.performClick(); // on
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(notifications).getNextStartedService();
        assertEquals(StepCounterService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built by hand from the
        // recorded start intent and given a start command.
        ServiceController<StepCounterService> service =
                Robolectric.buildService(StepCounterService.class, start).create().startCommand(0, 1);
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        // The ongoing step notification is posted in the foreground with id 3.
        assertEquals(3, shadowOf(service.get()).getLastForegroundNotificationId());
        // The notification's RemoteViews are inflated into a real view so its text can be read.
        // The 2000 in the expected text is the goal this setup shows.
        View content = ongoing.contentView.apply(notifications, new FrameLayout(notifications));
        assertEquals("1234/2000 步", ((TextView) content.findViewById(R.id.steps)).getText().toString());

        // Handing the stop intent to the running instance makes it leave the foreground and stop
        // itself.
        service.get().onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void termsPageIsLocalAndBackWalksTheHistory() {
        click(R.id.tv_setting_terms);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(view);
        // The terms page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/user.html", page.getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // A link opened in the page, then back: first to the terms, then out of the screen.
        page.pushEntryToHistory("file:///android_asset/user.html");
        // An http link is loaded in the same WebView, and the client reports the URL as handled.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/"));
        assertEquals("https://example.com/", page.getLastLoadedUrl());
        // From here startActivity throws when nothing can handle an intent. The tel link still
        // returns true, so it is handled without ending the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no dialer here
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        page.pushEntryToHistory("https://example.com/");
        // First back: the view has an earlier entry, so goBack is called and the activity stays
        // open.
        pressBack(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // Second back: with no earlier entry left, the count stays at 1 and the activity finishes
        // instead.
        pressBack(web);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    /**
     * Sends a whole key press, down and then up, as a hardware back press would.
     */
    private static void pressBack(WebViewActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
