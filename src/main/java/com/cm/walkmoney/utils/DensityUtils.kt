/*
 * Reads the system display metrics, so no Context is needed; adding 0.5 rounds to the nearest
 * pixel.
 */
package com.cm.walkmoney.utils

import android.content.res.Resources

object DensityUtils {
    /** dp to whole pixels at the screen's density, rounded. */
    fun dp2px(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
