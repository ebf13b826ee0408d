/*
 * Fragment counterpart of the activity base: onCreateView inflates the binding, onViewCreated runs
 * initView and then applies font size, and onResume and onPause report the host activity to the
 * Umeng MobclickAgent analytics.
 */
package com.model.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cm.lib.utils.EventUtils
import com.model.base.view.StateView
import com.umeng.analytics.MobclickAgent

abstract class BaseFragment<B : ViewBinding> : Fragment() {

    protected lateinit var viewBinding: B
    private val stateView by lazy {
        StateView(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewBinding is set here, so it must not be read before onCreateView, and initView in
        // onViewCreated always sees it set.
        viewBinding = inflateBinding(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The view's lifecycle owner is passed, not the fragment, so the font-size callback is
        // bound to the current view.
        EventUtils.observe(viewLifecycleOwner, "event_change_font_size") {
            onFontSizeChanged()
        }
        // The direct call applies the current font level right after initView instead of waiting
        // for an event.
        onFontSizeChanged()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(requireActivity())
    }

    abstract fun inflateBinding(layoutInflater: LayoutInflater): B

    abstract fun initView();

    open fun onFontSizeChanged() {

    }
}
