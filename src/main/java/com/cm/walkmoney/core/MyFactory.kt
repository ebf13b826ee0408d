/*
 * Gives Java callers a static field that holds the single WalkCore factory.
 */
package com.cm.walkmoney.core

import cm.lib.core.`in`.ObjectFactory

object MyFactory {
    /** The same factory as WalkCore.getInstance(). */
    @JvmField
    val sInstance: ObjectFactory = WalkCore.getInstance()
}
