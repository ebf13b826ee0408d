/*
 * Callbacks registered while the policy is unagreed queue in order and each runs once, on the next
 * onAgreed.
 */
package com.cm.walkmoney.core.policy

import cm.logic.CMLogicFactory
import cm.logic.core.init.`in`.IInitMgr

/**
 * Runs work that needs the user's agreement to the privacy policy: at once when it was given,
 * otherwise when [onAgreed] is called.
 */
object PrivacyPolicyHandler {
    private val pending = ArrayList<() -> Unit>()

    fun register(callback: () -> Unit) {
        if (CMLogicFactory.getInstance().createInstance(IInitMgr::class.java).isPolicyAgreed) {
            callback()
        } else {
            pending.add(callback)
        }
    }

    fun onAgreed() {
        // Copies and clears before running, so a callback that registers again or calls onAgreed
        // does not touch the list being iterated.
        val callbacks = ArrayList(pending)
        pending.clear()
        callbacks.forEach { it() }
    }
}
