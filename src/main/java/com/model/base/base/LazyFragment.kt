/*
 * Defers loadData to the first onResume and runs it once per fragment instance, however often it
 * resumes later.
 */
package com.model.base.base

import androidx.viewbinding.ViewBinding

abstract class LazyFragment<B : ViewBinding> : BaseFragment<B>() {

    private var isLoaded = false
    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            loadData()
        }
    }

    abstract fun loadData();
}
