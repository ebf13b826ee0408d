/*
 * One WalkCore exists per process and is built eagerly in the companion. Its init block registers
 * ConfigLoader as its own implementation with a null InstanceCreator. init stores the Application
 * for later readers, and until it is called, application stays null.
 */
package com.cm.walkmoney.core

import android.app.Application
import cm.lib.core.im.CMFactory
import cm.lib.core.`in`.InstanceCreator
import com.cm.walkmoney.core.config.ConfigLoader

/**
 * The app's object factory (what CoreUtils.setObjectFactory takes). Each listed class gets one
 * shared instance, so the ConfigLoader filled by HApplication.loadConfig is the one TabManager
 * reads.
 */
class WalkCore private constructor() : CMFactory() {

    var application: Application? = null
        private set

    init {
        // The key is ConfigLoader itself, so callers ask the factory for the concrete class.
        mCMFactoryInterfaceMap[ConfigLoader::class.java] =
            ImplementationEntry(arrayOf<Class<*>>(ConfigLoader::class.java), arrayOf<InstanceCreator?>(null))
    }

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = WalkCore()

        @JvmStatic
        fun getInstance(): WalkCore = instance
    }
}
