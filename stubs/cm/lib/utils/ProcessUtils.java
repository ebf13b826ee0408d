// Stand-in for the cm.lib SDK (not served by any registry).
package cm.lib.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtils {
    /** True in the process named after the package (the app's main process). */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
