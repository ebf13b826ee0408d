/*
 * Sets up one activity's window so that its layout reaches under a see-through status bar.
 */
package com.draratia.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * The screens' window set-up; their status bar icons and transparency are StatusBarUtils' work.
 */
public class ActivityHelper {

    /** Lets the screen draw under a transparent status bar. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_STABLE keeps the reported insets fixed as bars show or hide; content must pad
        // itself for the bar, for example by getStatusBarHeight.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
