/*
 * Both hooks are empty, so a module's subclass overrides only the ones it needs.
 */
package com.model.base

import android.app.Application

/**
 * A module's part of the application's start; the app creates it through ModuleFactory.
 */
open class ModelBaseApplication {
    open fun onApplicationCreate(application: Application) {
    }

    open fun onAgreePolicy(application: Application) {
    }
}
