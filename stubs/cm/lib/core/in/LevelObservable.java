// Stand-in for the cm.lib SDK (not served by any registry): runs a LevelCallback's background step
// on a worker thread, then its finishing step on the main thread. execute, run and register are the
// names the callers use for the same thing.
package cm.lib.core.in;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LevelObservable {
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void execute(LevelCallback callback) {
        WORKER.execute(() -> {
            callback.onRun();
            callback.runInBackground();
            callback.onStart();
            MAIN.post(() -> {
                callback.onComplete();
                callback.onTaskFinished();
                callback.onFinish();
                callback.onStop();
            });
        });
    }

    public void run(LevelCallback callback) {
        execute(callback);
    }

    public void register(LevelCallback callback) {
        execute(callback);
    }
}
