/*
 * Adjusts an activity's status bar: toggles dark status-bar icons through the light-status-bar
 * flag, or makes the bar transparent with content laid out beneath it.
 */
package com.model.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void setLightStatusBar(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        // The light flag exists only from Android M, so below that the call does nothing.
        // Visibility is written back only when the flag actually changes; asking for light when
        // the flag is already set leaves everything untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = decorView.getSystemUiVisibility();
            boolean wasLight = (vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;

            if (light) {
                if (!wasLight) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(vis);
                }
            } else {
                if (wasLight) {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(vis);
                }
            }
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int vis = window.getDecorView().getSystemUiVisibility();
        // Existing flags are kept by OR-ing. LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content
        // draw behind the status bar while the insets it reports stay fixed.
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(vis);

        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
