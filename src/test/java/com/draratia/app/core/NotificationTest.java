/*
 * Checks NotificationController's two notifications and where their taps lead. Id 3 is the ongoing
 * notification on the ongoing channel, and id 4 is the badge notification on the common channel. A
 * tap sends the notification's content intent and reads which activity it started. MainActivity
 * opened from the badge tap then opens the unlock screen for that same badge.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.main.MainActivity;
import com.draratia.app.main.reached.UnlockedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public StepModuleRule module = new StepModuleRule(false);

    @Test
    public void ongoingAndBadgeNotificationsArePostedAndCancelled() {
        NotificationController notifications = ComponentFactory.getInstance().createInstance(NotificationController.class);
        NotificationManager system = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);

        // Building the notification also posts it under id 3.
        Notification ongoing = notifications.buildOngoingNotification(1234);
        assertNotNull(ongoing);
        assertEquals("com.draratia.app.ongoing", ongoing.getChannelId());
        assertNotNull(manager.getNotification(3));

        // Badge 1 from BadgeService goes out as id 4, and posting it also creates the common
        // channel.
        notifications.showBadgeNotification(
                ComponentFactory.getInstance().createInstance(BadgeService.class).getBadgeById(1));
        assertEquals("com.draratia.app.common", manager.getNotification(4).getChannelId());
        assertNotNull(system.getNotificationChannel("com.draratia.app.common"));

        notifications.cancelBadgeNotification();
        notifications.cancelOngoingNotification();
        // Cancelling removes both ids.
        assertNull(manager.getNotification(4));
        assertNull(manager.getNotification(3));
    }

    /** Fires a posted notification's content intent as a tap does; returns the activity it started. */
    private static Intent tap(Notification notification) throws Exception {
        // Sending the PendingIntent does what a tap does, and idling lets the resulting start go
        // through.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheMainScreenAndItsPendingBadge() throws Exception {
        StepModuleRule.assumeObjectBox();
        // S1 is marked as obtained, so this step change does not also announce S1.
        ComponentFactory.getInstance().createInstance(Settings.class).setSiObtained(true);
        StepModuleRule.putSteps(System.currentTimeMillis(), 3500);
        ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(1);
        StepModuleRule.drain();
        ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        Notification badge = manager.getNotification(4);
        // The badge travels in the saved intent under badge_bean and is kept to compare against
        // the unlock screen.
        BadgeBean won = shadowOf(badge.contentIntent).getSavedIntent().getParcelableExtra("badge_bean");

        Intent main = tap(badge);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Setting up MainActivity with that intent is what starts UnlockedActivity for the pending
        // badge.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent unlock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnlockedActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(won.getId(), ((BadgeBean) unlock.getParcelableExtra("activity_data")).getId());

        // Tapping the ongoing notification also leads to MainActivity.
        assertEquals(MainActivity.class.getName(), tap(manager.getNotification(3)).getComponent().getClassName());
    }
}
