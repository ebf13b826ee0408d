/*
 * Registers one shared receiver for the user-present broadcast with the application context, and
 * obtains notification controllers from the component factory. The receiver's only effect is
 * logging an unlock event. Registration failures are caught and logged, so start does not throw
 * because of them.
 */
package com.draratia.app.core.drinks.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cm.lib.utils.EventTracker;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.notification.NotificationController;

public class Starter implements Startable {

    private final NotificationController defaultService;
    private NotificationController service;

    {
        // Resolved when the object is built, before start can run.
        defaultService = ComponentFactory.getInstance().createInstance(NotificationController.class);
    }


    @Override
    public void start() {
        DailyReceiver.register(ComponentFactory.getAppContext());
        service = ComponentFactory.getInstance().createInstance(NotificationController.class);
    }

    public static class DailyReceiver extends BroadcastReceiver {

        /**
         * A single receiver object is shared, so every register call hands the same instance to
         * the context.
         */
        private static final DailyReceiver instance = new DailyReceiver();

        public static void register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // Any exception from registration is swallowed after logging an event.
            try {
                context.registerReceiver(instance, filter);
            } catch (Exception e) {
                EventTracker.log("registerReceiver", "starter", null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, and actions other than user-present fall through with no
            // effect.
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.equals(Intent.ACTION_USER_PRESENT, action)) {
                //解锁手机
                EventTracker.log("user", "unlock", null);
            }
        }
    }
}
