// Stand-in for the cm.lib SDK (not served by any registry): screen size helpers.
package cm.lib.utils;

import android.content.Context;

public class DensityUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
