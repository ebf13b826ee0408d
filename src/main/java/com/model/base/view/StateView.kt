/*
 * Frame layout holding the inflated net-error layout; setState switches between a loading panel,
 * an error panel and hiding the whole overlay.
 */
package com.model.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cm.lib.utils.ViewUtils
import com.model.base.neterror.NetErrorBinding

class StateView : FrameLayout {

    private val binding: NetErrorBinding

    constructor(context: Context) : super(context) {
        binding = NetErrorBinding.inflate(LayoutInflater.from(getContext()))
        addView(binding.root)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = NetErrorBinding.inflate(LayoutInflater.from(getContext()))
        addView(binding.root)
    }

    fun setState(state: State) {
        // The root is shown and both panels hidden first, so each state starts from the same base
        // and at most one panel is visible; STATE_DATA then hides the root itself.
        ViewUtils.show(binding.root)
        ViewUtils.hide(binding.errorLayout)
        ViewUtils.hide(binding.loadingLayout)
        when (state) {
            State.STATE_LOADING -> ViewUtils.show(binding.loadingLayout)
            State.STATE_ERROR -> ViewUtils.show(binding.errorLayout)
            State.STATE_DATA -> ViewUtils.hide(binding.root)
        }
    }

    enum class State {
        STATE_LOADING,
        STATE_ERROR,
        STATE_DATA
    }
}
