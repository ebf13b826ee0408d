// Stand-in for the cm.lib SDK (not served by any registry): called on each tick of a timer.
package cm.lib.core.in;

public interface TaskCallback {
    /** {@code time}: the tick's time in milliseconds. */
    void onComplete(long time);
}
