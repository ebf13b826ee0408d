// Stand-in for the cm.lib SDK (not served by any registry).
package cm.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** How far back the app's history reaches: from its first install until now. */
    public static long getHistoryDuration(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return Math.max(0, System.currentTimeMillis() - installed);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
