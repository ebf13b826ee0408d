// Stand-in for the cm.lib SDK (not served by any registry): work for LevelObservable. The
// background step is called under each of its names (onRun, runInBackground, onStart), then the
// main-thread step under each of its names (onComplete, onTaskFinished, onFinish, onStop).
package cm.lib.core.in;

public interface LevelCallback {
    default void onRun() {
    }

    default void runInBackground() {
    }

    default void onStart() {
    }

    default void onComplete() {
    }

    default void onTaskFinished() {
    }

    default void onFinish() {
    }

    default void onStop() {
    }
}
