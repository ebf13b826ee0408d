/*
 * Inflates a settings row and configures it from styled attributes: arrow and divider visibility,
 * title, description, an optional icon and whether the row acts as a switch. A tap on the inner
 * row first flips the switch image's selected state when the row is switchable. It then calls
 * onClickListener, and then onSwitchClick with the resulting state. A long press calls
 * onLongClickListener. The callbacks are public vars that callers assign after construction.
 */
package com.cm.walkmoney.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cm.walkmoney.R
import com.cm.walkmoney.utils.ViewUtils

class SettingItemView : FrameLayout {
    var ivSwitch: ImageView? = null
    var tvDescribe: TextView? = null
    var onSwitchClick: ((isOn: Boolean) -> Unit)? = null
    var onClickListener: (() -> Unit)? = null
    var onLongClickListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val root = inflate(context, R.layout.view_setting_item, this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        // The enter arrow is shown unless the attribute disables it, while the divider stays
        // hidden unless enabled.
        val showEnter = attributes.getBoolean(R.styleable.SettingItemView_showEnter, true)
        val showLine = attributes.getBoolean(R.styleable.SettingItemView_showLine, false)
        val isSwitch = attributes.getBoolean(R.styleable.SettingItemView_switchable, false)
        val title = attributes.getString(R.styleable.SettingItemView_titleText)
        val describe = attributes.getString(R.styleable.SettingItemView_describe)
        val icon = attributes.getDrawable(R.styleable.SettingItemView_itemIcon)
        root.findViewById<View>(R.id.iv_enter).visibility = if (showEnter) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.iv_line).visibility = if (showLine) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tv_title).text = title
        // The reference is kept so callers can change the description later; it stays null if the
        // layout has no such view.
        tvDescribe = root.findViewById<TextView>(R.id.tv_describe)?.apply {
            text = describe
        }
        root.findViewById<ImageView>(R.id.iv_icon).apply {
            if (icon != null) {
                visibility = View.VISIBLE
                // The icon is set as the background, not the image source, so it is drawn to fill
                // the view's bounds.
                background = icon
            } else {
                visibility = View.GONE
            }
        }
        // The switch view is kept because isSwitchOn reads its selected state on every tap.
        ivSwitch = root.findViewById<ImageView>(R.id.rb_switch)?.apply {
            ViewUtils.setSelected(this, isSwitch)
        }
        attributes.recycle()
        isClickable = true
        // Clicks are attached to the inner row view, not to this FrameLayout, so the callbacks
        // fire only for touches that reach that row.
        root.findViewById<View>(R.id.rl_item).apply {
            setOnClickListener {
                onItemClick(isSwitch, it)
            }
            setOnLongClickListener {
                onItemLongClick(it)
            }
        }
    }

    private fun onItemClick(hasSwitch: Boolean, v: View) {
        if (hasSwitch) {
            ivSwitch?.apply {
                isSelected = !isSelected
            }
        }
        onClickListener?.invoke()
        // This is called even for rows that are not switchable. In that case it reports whatever
        // selected state the switch image has, or false if the image is absent.
        onSwitchClick?.invoke(isSwitchOn())
    }

    private fun onItemLongClick(v: View):Boolean {
        onLongClickListener?.invoke()
        // Returning false leaves the long press unconsumed, so the view may also run its click
        // handling when the touch ends.
        return false
    }


    private fun isSwitchOn(): Boolean {
        return ivSwitch?.isSelected ?: false
    }
}
