// Stand-in for the cm.lib SDK (not served by any registry): request parameters about the device.
package cm.lib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONObject;

public class ParamUtils {
    private static String abTest;
    private static String extend = "";

    public static String getAbTest() {
        return abTest;
    }

    public static String getExtend() {
        return extend;
    }

    public static JSONObject getBasicInfo(Context context) {
        JSONObject o = new JSONObject();
        JsonUtils.put(o, "package", context.getPackageName());
        JsonUtils.put(o, "sdk_int", Build.VERSION.SDK_INT);
        JsonUtils.put(o, "model", Build.MODEL);
        return o;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
