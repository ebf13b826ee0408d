// Stand-in for the cm.lib SDK (not served by any registry): the main-looper timer under its
// obfuscated name; a(delay, interval, callback) is CountDownTimer.start.
package cm.lib.core.in;

public class m extends CountDownTimer {
    public void a(long delayMillis, long intervalMillis, n callback) {
        start(delayMillis, intervalMillis, callback);
    }
}
