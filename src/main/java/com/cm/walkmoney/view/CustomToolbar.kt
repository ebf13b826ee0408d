/*
 * Inflates a toolbar layout into this FrameLayout and wires clicks on its back and right images.
 * It then applies optional styled attributes over the layout defaults: icons, left and center
 * titles, right text and colors. A back click goes to the registered ToolbarListener when there is
 * one, and otherwise calls onBackPressed on the hosting Activity. A right click reaches only the
 * listener. setTitle and setLeftTitle change the titles at runtime.
 */
package com.cm.walkmoney.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cm.walkmoney.R

class CustomToolbar : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout must be inflated first, because every findViewById below looks up a child of
        // the inflated layout.
        inflate(context, R.layout.layout_largeboard_toolbar, this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v: View? -> this.handleBackClick(v) }

        findViewById<ImageView>(R.id.iv_right).setOnClickListener { v: View? ->
            this.handleRightClick(
                v
            )
        }
        // The TypedArray is held until recycle at the end of the constructor; reading from it
        // after that call is not allowed.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar)
        val backIcon = typedArray.getDrawable(R.styleable.CustomToolbar_icBack)
        if (backIcon != null) {
            findViewById<ImageView>(R.id.iv_back).setImageDrawable(backIcon)
        }
        val rightIcon = typedArray.getDrawable(R.styleable.CustomToolbar_rightIcon)
        if (rightIcon != null) {
            findViewById<ImageView>(R.id.iv_right).setImageDrawable(rightIcon)
        }
        val leftTitle = typedArray.getString(R.styleable.CustomToolbar_leftTitle)
        if (!TextUtils.isEmpty(leftTitle)) {
            findViewById<TextView>(R.id.tv_left_title).text = leftTitle
        }
        val centerTitle = typedArray.getString(R.styleable.CustomToolbar_centerTitle)
        if (!TextUtils.isEmpty(centerTitle)) {
            findViewById<TextView>(R.id.tv_center_title).text = centerTitle
        }
        val rightText = typedArray.getString(R.styleable.CustomToolbar_rightText)
        if (!TextUtils.isEmpty(rightText)) {
            findViewById<TextView>(R.id.tv_right).text = rightText
        }
        // Zero is both the default and the "unset" sentinel, so an explicit fully transparent
        // color (0x00000000) is ignored rather than applied.
        val titleColor = typedArray.getColor(R.styleable.CustomToolbar_titleColor, 0)
        if (titleColor != 0) {
            // The color only reaches titles that were set through attributes; a title left at its
            // layout default keeps its layout color.
            if (!TextUtils.isEmpty(leftTitle)) {
                findViewById<TextView>(R.id.tv_left_title).setTextColor(titleColor)
            }
            if (!TextUtils.isEmpty(centerTitle)) {
                findViewById<TextView>(R.id.tv_center_title).setTextColor(titleColor)
            }
        }
        val rightTextColor = typedArray.getColor(R.styleable.CustomToolbar_rightTextColor, 0)
        if (rightTextColor != 0) {
            findViewById<TextView>(R.id.tv_right).setTextColor(rightTextColor)
        }
        typedArray.recycle()
    }

    private fun navigateBack() {
        val context = getContext()
        if (context is Activity) {
            context.onBackPressed()
        }
    }

    /**
     * Overloads View.setOnClickListener by parameter type: it stores the toolbar callback and
     * leaves the view's own click handling alone.
     */
    fun setOnClickListener(listener: ToolbarListener?) {
        this.listener = listener
    }

    private fun handleBackClick(v: View?) {
        if (listener != null) {
            listener!!.onBack()
        } else {
            // Without a listener, the back press goes to the Activity; if the context is not an
            // Activity, nothing happens.
            navigateBack()
        }
    }

    private fun handleRightClick(v: View?) {
        // No fallback exists here: with no listener, a right click does nothing.
        if (listener != null) {
            listener!!.onRightClick()
        }
    }

    fun setTitle(title: String?) {
        val titleView = findViewById<TextView?>(R.id.tv_center_title)
        titleView?.text = title
    }

    fun setLeftTitle(title: String?) {
        val titleView = findViewById<TextView?>(R.id.tv_left_title)
        titleView?.text = title
    }

    /**
     * Both click handlers read this field at click time, so a listener set after construction
     * still takes effect.
     */
    private var listener: ToolbarListener? = null

    interface ToolbarListener {
        fun onBack()
        fun onRightClick()
    }
}
