// Stand-in for the cm.logic SDK (not served by any registry): the local-log switch, kept in the
// app's preferences.
package cm.logic.utils;

import android.content.Context;

public class UtilsLogic {
    private static final String PREFS = "cm_logic", KEY = "local_log_on";

    public static void setIsLocalLogOn(Context context, boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, on).apply();
    }

    public static boolean isLocalLogOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
