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

    /** The screens' own status bar: transparent, with the content drawn under it. */
    public static void applyStatusBar(Activity activity) {
        setupWindow(activity);
    }

    /** Dark status-bar icons on a light screen when light is true, light icons otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
