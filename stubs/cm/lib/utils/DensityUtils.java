// Stand-in for the cm.lib SDK (not served by any registry): dp to pixel conversion.
package cm.lib.utils;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
