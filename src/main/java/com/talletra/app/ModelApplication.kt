/*
 * Module delegate that passes the Application to AppInitializer when creation is signalled.
 */
package com.talletra.app

import android.app.Application
import com.model.base.ModelBaseApplication
import com.draratia.app.AppInitializer

class ModelApplication : ModelBaseApplication() {
	override fun onApplicationCreate(application: Application) {
		AppInitializer.init(application)
	}
}
