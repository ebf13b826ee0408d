// Stand-in for the cm.lib SDK (not served by any registry): a main-looper timer. start(delay,
// interval, callback) calls back after delay, then every interval until stop(); an interval of 0
// calls back once. A new instance comes from the factory for each use.
package cm.lib.core.in;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(long delayMillis, long intervalMillis, TaskCallback callback) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                if (tick != this) return;
                if (intervalMillis > 0) {
                    handler.postDelayed(this, intervalMillis);
                } else {
                    tick = null;
                }
                callback.onComplete(SystemClock.uptimeMillis());
            }
        };
        handler.postDelayed(tick, delayMillis);
    }

    public void stop() {
        if (tick != null) handler.removeCallbacks(tick);
        tick = null;
    }

    public void cancel() {
        stop();
    }

    public boolean isRunning() {
        return tick != null;
    }
}
