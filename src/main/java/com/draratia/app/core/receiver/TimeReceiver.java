/*
 * Listens for date changes, system time changes and the tick sent every minute. A date or time
 * change re-reads the morning and evening notified flags from NotificationController and calls
 * onStepsChanged(1) on the step counter. A tick at minute zero reports the step count through
 * StepCountTracker. A tick whose time of day converts to 0 calls onStepsChanged(2). Each call to
 * register builds a new receiver and reads its flags before registering it.
 */
package com.draratia.app.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cm.lib.utils.l;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.tracking.StepCountTracker;
import com.draratia.app.utils.NumberUtils;
import com.draratia.app.utils.TimeUtils;

import java.util.Calendar;

public class TimeReceiver extends BroadcastReceiver {

    private final NotificationController notificationController = ComponentFactory.getInstance().createInstance(NotificationController.class);
    /**
     * One Calendar is reused for every tick and set to the current time before each read, so no
     * object is allocated per minute.
     */
    private final Calendar               calendar       = Calendar.getInstance();
    /**
     * Copies of the controller's flags, filled by refreshNotifiedFlags at registration and on
     * every date or time change.
     */
    private boolean                      morningNotified;
    private boolean                      eveningNotified;

    public static void register(Context context) {
        if (context == null)
            return;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED); // 系统时间改变
        intentFilter.addAction(Intent.ACTION_TIME_TICK); // 每分钟发送一次广播
        TimeReceiver receiver = new TimeReceiver();
        // The flags are read once here and again on every date or time change.
        receiver.refreshNotifiedFlags();
        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            l.a("registerReceiver", "time", null);
        }
    }

    private void refreshNotifiedFlags() {
        eveningNotified = notificationController.isEveningNotified();
        morningNotified = notificationController.isMorningNotified();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Broadcasts without an action are ignored.
        if (action == null || TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                refreshNotifiedFlags();
                // What the argument means is up to the implementation. StepCounterImpl passes it
                // to its step source when one is set and reloads its stored counts.
                ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(1);
                break;
            case Intent.ACTION_TIME_TICK:
                // 分钟
                calendar.setTimeInMillis(System.currentTimeMillis());
                int minute = calendar.get(Calendar.MINUTE);

                // Ticks come once a minute, so this holds once per hour; for example, a tick at
                // 14:00 reports and one at 14:01 does not.
                if (minute == 0) {
                    // 统一上报整点
                    StepCountTracker.reportStepCount();
                }

                // 换天
                int time = NumberUtils.toInt(TimeUtils.getTimeOfDay(System.currentTimeMillis()));
                // The string from getTimeOfDay is converted by NumberUtils.toInt, and only a
                // result of exactly 0 counts as a new day.
                if (time == 0) {
                    ComponentFactory.getInstance().createInstance(StepCounter.class).onStepsChanged(2);
                }

                break;
        }
    }

}
