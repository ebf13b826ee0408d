package com.draratia.app.utils;

import android.widget.TextView;

/**
 * The step module's name for the app's font scaling (com.model.base.utils.FontUtils).
 */
public class FontUtils {

    /** textSize in pixels, scaled by the chosen font level. */
    public static void applyFontSize(TextView view, float textSize) {
        com.model.base.utils.FontUtils.applyFontScale(view, textSize);
    }
}
