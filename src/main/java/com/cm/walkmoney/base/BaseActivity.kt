/*
 * Exposes the parent's viewBinding as binding and seals initView, so subclasses put their view
 * setup in setupView, which does nothing unless overridden.
 */
package com.cm.walkmoney.base

import androidx.viewbinding.ViewBinding

/**
 * The app's activity base: model.base's BaseActivity (binding inflated and set as content in
 * onCreate, font-size changes observed) under the names this app's screens use.
 */
abstract class BaseActivity<B : ViewBinding> : com.model.base.base.BaseActivity<B>() {

    val binding: B
        get() = viewBinding

    final override fun initView() {
        setupView()
    }

    open fun setupView() {
    }
}
