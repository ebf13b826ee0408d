/*
 * Font sizing helpers: the level name stored in preferences under "font_level" selects a FontLevel
 * entry, whose levelValue multiplies pixel text sizes.
 */
package com.model.base.utils

import android.util.TypedValue
import android.widget.TextView
import cm.lib.AppComponentsLib
import cm.lib.utils.SpUtils

object FontUtils {
    /**
     * Looks up the is_show_zoomed_text string resource by name; only the value "false", in any
     * letter case, turns it off, while a missing resource, a null context or any exception gives
     * true.
     */
    fun isZoomedTextEnabled(): Boolean {
        val context = AppComponentsLib.getContext()
        if (context != null) {
            try {
                val resources = context.resources
                val id = resources.getIdentifier(
                    "is_show_zoomed_text",
                    "string",
                    context.packageName
                )
                if (id > 0) {
                    return resources.getString(id).lowercase() != "false"
                }
            } catch (e: Exception) {

            }
        }
        return true
    }

    @JvmStatic
    fun getFontLevel(): String? {
        return SpUtils.getString("font_level", FontLevel.FONT_LEVEL_SMALL.levelName)
    }

    @JvmStatic
    fun applyFontScale(view: TextView, textSize: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * getFontScale())
    }

    fun getFontScale(): Float {
        return FontLevel.values().let {

            it.filter {
                it.levelName == getFontLevel()
            }
        }.get(0).levelValue
    }
}
