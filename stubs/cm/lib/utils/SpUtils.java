// Stand-in for the cm.lib SDK (not served by any registry): key-value storage in the app's
// default SharedPreferences.
package cm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cm.lib.AppComponentsLib;

public class SpUtils {
    private static SharedPreferences prefs() {
        Context c = AppComponentsLib.getContext();
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
