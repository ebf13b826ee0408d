/*
 * Wraps one PowerManager wake lock made from the application context. createWakeLock builds the
 * lock and reports whether one was made. acquire works only once a lock exists, and release only
 * while the lock is held. ScreenReceiver creates a new manager for each lock it takes.
 */
package com.draratia.app.core.wakelock;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.draratia.app.core.ComponentFactory;

/**
 * WakeLock 管理
 */

public class WakeLockManager implements WakeLockController {

    private Context context = null;
    private PowerManager.WakeLock wakeLock = null;

    public WakeLockManager(){
        context = ComponentFactory.getAppContext();
        init();
    }


    private void init(){

    }

    @Override
    public boolean createWakeLock(int levelAndFlags, String tag) {
        // A null or empty tag returns false before PowerManager is used, leaving any earlier lock
        // in place.
        if(TextUtils.isEmpty(tag)){
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // 参数一定要有 不然会 crash
        wakeLock = powerManager.newWakeLock(levelAndFlags, tag);
        if (wakeLock != null){
            return true;
        }
        return false;
    }

    @Override
    public void acquire() {
        // Does nothing until createWakeLock has created a lock.
        if (wakeLock != null){
            wakeLock.acquire();
        }
    }

    @Override
    public void release() {
        // Checking isHeld skips the release of a lock that was never acquired or is already
        // released, which PowerManager would reject with an exception.
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
    }
}
