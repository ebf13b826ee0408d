// Stand-in for the cm.lib SDK (not served by any registry): colour resources by id.
package cm.lib.utils;

import androidx.core.content.ContextCompat;

import cm.lib.AppComponentsLib;

public class ColorUtils {
    public static int getColor(int resId) {
        return ContextCompat.getColor(AppComponentsLib.getContext(), resId);
    }
}
