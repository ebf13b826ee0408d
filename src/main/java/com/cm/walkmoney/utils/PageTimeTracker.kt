/*
 * One eagerly created instance, reached through getInstance, logs each duration as a "finish"
 * event under "page_time", with the page name and the time in millis.
 */
package com.cm.walkmoney.utils

import cm.lib.utils.EventTracker
import cm.lib.utils.JsonUtils
import org.json.JSONObject

/** Logs how long a page was visible. */
class PageTimeTracker private constructor() {

    fun record(page: String?, millis: Long) {
        JSONObject().apply {
            JsonUtils.put(this, "page", page)
            JsonUtils.put(this, "time", millis)
            EventTracker.log("page_time", "finish", this)
        }
    }

    companion object {
        private val instance = PageTimeTracker()

        @JvmStatic
        fun getInstance(): PageTimeTracker = instance
    }
}
