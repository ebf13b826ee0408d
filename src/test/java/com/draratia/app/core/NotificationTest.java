package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.notification.NotificationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void ongoingAndBadgeNotificationsArePostedAndCancelled() {
        NotificationController notifications = ComponentFactory.getInstance().createInstance(NotificationController.class);
        NotificationManager system = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(system);

        Notification ongoing = notifications.buildOngoingNotification(1234);
        assertNotNull(ongoing);
        assertEquals("com.draratia.app.ongoing", ongoing.getChannelId());
        assertNotNull(manager.getNotification(3));

        notifications.showBadgeNotification(
                ComponentFactory.getInstance().createInstance(BadgeService.class).getBadgeForLevel(1));
        assertEquals("com.draratia.app.common", manager.getNotification(4).getChannelId());
        assertNotNull(system.getNotificationChannel("com.draratia.app.common"));

        notifications.cancelBadgeNotification();
        notifications.cancelOngoingNotification();
        assertNull(manager.getNotification(4));
        assertNull(manager.getNotification(3));
    }
}
