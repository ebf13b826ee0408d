/*
 * register attaches a receiver at runtime for the click action, and each matching broadcast then
 * starts MainActivity from the receiver's context.
 */
package com.draratia.app.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cm.lib.utils.l;

import com.draratia.app.main.MainActivity;

/**
 * Taps on the ongoing step notification (category 3) and on a badge notification (category 4)
 * open the main screen. A pending badge is opened there by MainActivity.onResume, through
 * NeedToUnlockPage.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * The click intent names no package, so only a registered receiver gets it. A null context
     * is ignored, and registration errors are caught.
     */
    public static void register(Context context) {
        if (context == null)
            return;
        IntentFilter intentFilter = new IntentFilter("com.draratia.app.action.notification.click");
        try {
            // Every call registers a new instance, so one click starts MainActivity once per
            // registration.
            context.registerReceiver(new NotificationClickReceiver(), intentFilter);
        } catch (Exception e) {
            // The exception goes no further than this call, and clicks then reach no receiver.
            l.a("registerReceiver", "notification_click", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent main = new Intent(context, MainActivity.class);
        // This flag is required to start an activity from a context that is not an activity.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(main);
    }
}
