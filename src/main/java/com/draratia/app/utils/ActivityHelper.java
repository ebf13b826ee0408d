package com.draratia.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.model.base.utils.StatusBarUtils;

/**
 * The screens set their status bar in two calls: the light-or-dark icons and the transparent bar
 * the content draws under. Both are StatusBarUtils' work.
 */
public class ActivityHelper {

    /** Lets the screen draw under a transparent status bar. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparentStatusBar(Activity activity) {
        StatusBarUtils.setTransparentStatusBar(activity);
    }

    /** light: dark icons on a light bar. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        StatusBarUtils.setLightStatusBar(activity, light);
    }
}
