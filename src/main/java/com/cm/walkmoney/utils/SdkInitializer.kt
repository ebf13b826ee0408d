/*
 * After init, ActivityTracker's shared instance receives every activity lifecycle callback of the
 * application.
 */
package com.cm.walkmoney.utils

import android.app.Application
import com.model.base.utils.ActivityTracker

object SdkInitializer {
    /** Tracks which activities run, so the modules can tell whether the app is in front. */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
    }
}
