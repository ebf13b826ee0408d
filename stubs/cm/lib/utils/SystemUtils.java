// Stand-in for the cm.lib SDK (not served by any registry): system facts.
package cm.lib.utils;

import android.os.Build;

public class SystemUtils {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
