/*
 * Each report logs a "show" event under "news" with a JSON object holding only the given source.
 */
package com.cm.walkmoney.stats

import cm.lib.utils.EventTracker
import cm.lib.utils.JsonUtils
import org.json.JSONObject

/** Shows of the news pages, by source ("ks", "tt"). */
object NewsStats {
    fun report(source: String) {
        JSONObject().apply {
            JsonUtils.put(this, "source", source)
            EventTracker.log("news", "show", this)
        }
    }
}
