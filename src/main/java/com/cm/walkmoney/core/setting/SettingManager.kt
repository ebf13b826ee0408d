/*
 * Adds a listener only while its owner is not destroyed and removes it when that owner sends
 * ON_DESTROY.
 */
package com.cm.walkmoney.core.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the listeners of settings results, each while its owner lives.
 */
class SettingManager {
    private val listeners = ArrayList<SettingListener>()

    fun observe(owner: LifecycleOwner, listener: SettingListener) {
        // A destroyed owner sends no further ON_DESTROY, so a listener added now would never be
        // removed; it is refused instead.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        listeners.add(listener)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listeners.remove(listener)
        })
    }
}
