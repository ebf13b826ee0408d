/*
 * Overlays a loading or an error panel on top of content. setState first resets to a base state
 * with the root shown and both panels hidden. It then shows the requested panel, or hides the
 * whole root for STATE_DATA so that the content underneath is visible.
 */
package com.cm.walkmoney.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cm.walkmoney.databinding.ViewStateBinding
import com.cm.walkmoney.utils.ViewUtils

class StateView : FrameLayout {
    enum class State {
        STATE_LOADING,
        STATE_ERROR,
        STATE_DATA
    }

    private val binding: ViewStateBinding

    constructor(context: Context) : super(context) {
        // Inflated without a parent, so the root's XML layout params are dropped and addView gives
        // it FrameLayout defaults of MATCH_PARENT in both directions.
        binding = ViewStateBinding.inflate(LayoutInflater.from(context))
        addView(binding.getRoot())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewStateBinding.inflate(LayoutInflater.from(context))
        addView(binding.getRoot())
    }

    fun setState(state: State) {
        // Showing the root again here undoes a hide left by an earlier STATE_DATA call.
        ViewUtils.show(binding.getRoot())
        ViewUtils.hide(binding.llError)
        ViewUtils.hide(binding.llLoading)
        when (state) {
            State.STATE_LOADING -> ViewUtils.show(binding.llLoading)
            State.STATE_ERROR -> ViewUtils.show(binding.llError)
            else -> ViewUtils.hide(binding.getRoot())
        }
    }
}
