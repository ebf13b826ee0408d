// Stand-in for the cm.lib SDK (not served by any registry): event logging. The analytics backend
// is a service this build does not rebuild, so events go to the Android log.
package cm.lib.utils;

import android.util.Log;

public class EventTracker {
    public static void log(String key, String value, Object params) {
        Log.i("EventTracker", key + "/" + value + (params == null ? "" : " " + params));
    }

    public static void track(String key, String value, Object params) {
        log(key, value, params);
    }
}
