/*
 * Contract for the app's notifications: daily morning and evening checks, badge notifications, and
 * a persistent step-count notification that can be rebuilt, listened for and cancelled.
 */
package com.draratia.app.core.notification;

import android.app.Notification;

import cm.lib.core.in.ManagedObject;

import com.draratia.app.core.bean.BadgeBean;

public interface NotificationController extends ManagedObject {

    boolean isMorningNotified();

    boolean isEveningNotified();

    void showBadgeNotification(BadgeBean bean);

    void cancelBadgeNotification();

    void startStepListening();

    Notification buildOngoingNotification(int steps);

    void cancelOngoingNotification();
}
