/*
 * Null-tolerant view setters, static for Java callers; hide uses GONE, so the view also gives up
 * its space.
 */
package com.cm.walkmoney.utils

import android.view.View

object ViewUtils {
    @JvmStatic
    fun setSelected(view: View?, selected: Boolean) {
        view?.isSelected = selected
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
