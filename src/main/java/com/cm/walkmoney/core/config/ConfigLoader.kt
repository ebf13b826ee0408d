/*
 * load appends to the tabs already held, so callers clear first to replace them; a missing or
 * non-array "tabs" key leaves the list unchanged.
 */
package com.cm.walkmoney.core.config

import org.json.JSONObject

/**
 * The app's config as last loaded: the tab names in order under "tabs".
 */
class ConfigLoader {
    private val tabs = ArrayList<String>()

    fun clear() {
        tabs.clear()
    }

    fun load(json: JSONObject) {
        val array = json.optJSONArray("tabs") ?: return
        for (i in 0 until array.length()) {
            // Empty entries are skipped.
            array.optString(i).takeIf { it.isNotEmpty() }?.let { tabs.add(it) }
        }
    }

    /**
     * Returns a copy, so callers cannot alter the stored tabs.
     */
    fun tabList(): List<String> = ArrayList(tabs)
}
