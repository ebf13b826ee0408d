// Stand-in for the cm.lib SDK (not served by any registry): the library's log under its
// obfuscated name; messages go to the Android log.
package cm.lib.utils;

import android.util.Log;

public class l {
    public static void a(String tag, String message, Object extra) {
        Log.w(tag, message + (extra == null ? "" : " " + extra));
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
