/*
 * Built entirely in code: init lays out the icon and the title in a centred column, and the
 * setSelected override swaps icon and colour whenever the selected state changes.
 */
package com.cm.walkmoney.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A bottom-bar tab: icon over title; selected shows the selected icon and colour.
 */
class MainTabView(
    context: Context?,
    private val normalIcon: Int,
    private val selectedIcon: Int,
    title: String?,
    private val normalColor: Int,
    private val selectedColor: Int
) : LinearLayout(context) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 24 dp in pixels, truncated: at density 2.75 that is 66.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(size, size))
        titleView.text = title
        titleView.textSize = 11f
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Goes through the override, so a new tab starts with the normal icon and colour.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        iconView.setImageResource(if (selected) selectedIcon else normalIcon)
        titleView.setTextColor(if (selected) selectedColor else normalColor)
    }
}
