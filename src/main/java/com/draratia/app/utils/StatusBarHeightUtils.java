/*
 * Reads the platform's status_bar_height dimension by name and converts it to pixels for this
 * screen's density.
 */
package com.draratia.app.utils;

import android.content.Context;

public class StatusBarHeightUtils {

    /** The system status bar height in pixels, 0 when the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, which is why the id is checked first.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
