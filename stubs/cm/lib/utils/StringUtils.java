// Stand-in for the cm.lib SDK (not served by any registry): string resources by id.
package cm.lib.utils;

import cm.lib.AppComponentsLib;

public class StringUtils {
    public static String getString(int resId) {
        return AppComponentsLib.getContext().getString(resId);
    }
}
