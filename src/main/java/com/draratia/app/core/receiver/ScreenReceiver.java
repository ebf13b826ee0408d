/*
 * Holds a partial wake lock, which keeps the CPU running, for as long as the screen is off.
 * Screen-off and screen-on broadcasts reach the single static instance after register is called
 * with a context. That instance keeps the current lock in its wakeLock field across broadcasts. A
 * lock is made through WakeLockManager, and any exception while handling a broadcast is swallowed.
 */
package com.draratia.app.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import cm.lib.utils.l;

import com.draratia.app.core.wakelock.WakeLockController;
import com.draratia.app.core.wakelock.WakeLockManager;

/**
 * 熄屏时持有 WakeLock，亮屏时释放
 */
public class ScreenReceiver extends BroadcastReceiver {

    private static final ScreenReceiver instance = new ScreenReceiver();
    private WakeLockController wakeLock;

    /**
     * Screen on/off broadcasts reach only receivers registered at run time. A null context is
     * ignored, and registration errors are caught.
     */
    public static void register(Context context) {
        if (context == null)
            return;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        try {
            context.registerReceiver(instance, intentFilter);
        } catch (Exception e) {
            l.a("registerReceiver", "screen", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch below also covers an intent with no action and failures inside the wake lock
        // calls, so onReceive never throws.
        try {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                // Any previous lock is released first, so two screen-off broadcasts in a row never
                // leave an earlier lock held with no reference to it.
                if (wakeLock != null){
                    wakeLock.release();
                    wakeLock = null;
                }

                wakeLock = new WakeLockManager();

                // The tag is "ScreenReceiver"; createWakeLock returns false and creates nothing
                // for an empty tag.
                wakeLock.createWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ScreenReceiver.class.getSimpleName());
                wakeLock.acquire();

            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                if (wakeLock != null){
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {

        }

    }

}
