/*
 * Exposes the parent's viewBinding as binding and seals initView, so every page must implement
 * setupView, which that hook then always calls.
 */
package com.cm.walkmoney.base

import androidx.viewbinding.ViewBinding

/**
 * The app's fragment base: model.base's BaseFragment (binding inflated in onCreateView, font-size
 * changes observed while the view lives) under the names this app's pages use.
 */
abstract class BaseFragment<B : ViewBinding> : com.model.base.base.BaseFragment<B>() {

    val binding: B
        get() = viewBinding

    final override fun initView() {
        setupView()
    }

    abstract fun setupView()
}
