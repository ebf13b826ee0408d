/*
 * Adds a data binding on top of the base activity's view binding, then gives subclasses a ready
 * binding through initDataBindingView.
 */
package com.alvaza.sport.ui

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.model.base.base.BaseActivity

abstract class DataBindingActivity<B : ViewDataBinding> : BaseActivity<B>() {

    lateinit var dataBinding: B

    override fun initView() {
        dataBinding = DataBindingUtil.bind(viewBinding.root)!!
        dataBinding.lifecycleOwner = this
        initDataBindingView()
    }

    abstract fun initDataBindingView()
}
