/*
 * Base activity that inflates the binding supplied by the subclass, sets it as content, runs
 * initView, then applies font size at once and again on each "event_change_font_size" event.
 */
package com.model.base.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import cm.lib.base.CMBaseActivity
import cm.lib.utils.EventUtils
import com.model.base.view.StateView

abstract class BaseActivity<B : ViewBinding> : CMBaseActivity() {

    protected lateinit var viewBinding: B
    private val stateView by lazy {
        StateView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBinding is lateinit and set here, so subclasses may read it from initView onward.
        viewBinding = inflateBinding(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        EventUtils.observe(this, "event_change_font_size") {
            onFontSizeChanged()
        }
        onFontSizeChanged()
    }

    abstract fun inflateBinding(layoutInflater: LayoutInflater): B

    open fun initView() {

    }

    open fun onFontSizeChanged() {

    }
}
