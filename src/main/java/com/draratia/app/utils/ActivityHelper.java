package com.draratia.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class ActivityHelper {

    /** Lets the screen draw under a transparent status bar. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A transparent status bar; the screen draws under it only when fullScreen. */
    public static void setStatusBarTransparent(Activity activity, boolean fullScreen) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (fullScreen) {
            setupWindow(activity);
        }
    }

    /** Dark status bar icons, for a screen whose top is light. */
    public static void setStatusBarLight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
