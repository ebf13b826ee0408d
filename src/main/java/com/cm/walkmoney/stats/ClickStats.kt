/*
 * Each method logs one event under the "setting" key through EventTracker, with the click name as
 * the event and no extra data.
 */
package com.cm.walkmoney.stats

import cm.lib.utils.EventTracker

/** Click events of the "my" tab and the suggestion form. */
object ClickStats {
    private const val KEY = "setting"

    fun onAboutClick() = EventTracker.log(KEY, "about_click", null)

    fun onFeedbackClick() = EventTracker.log(KEY, "feedback_click", null)

    fun onShareClick() = EventTracker.log(KEY, "share_click", null)

    fun onRateClick() = EventTracker.log(KEY, "rate_click", null)

    fun onSubmitClick() = EventTracker.log(KEY, "submit_click", null)
}
