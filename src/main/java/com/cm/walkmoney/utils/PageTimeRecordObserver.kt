/*
 * Once added to a lifecycle, it keeps the latest resume time; each pause passes the elapsed millis
 * and the page name, which may be null, to the tracker.
 */
package com.cm.walkmoney.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Measures each visible stretch of a page, from resume to pause, and hands it to the tracker.
 */
class PageTimeRecordObserver(
    private val name: String?,
    private val tracker: PageTimeTracker
) : LifecycleEventObserver {
    private var resumedAt = 0L

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Each resume overwrites the start, so each pause reports a single stretch.
            Lifecycle.Event.ON_RESUME -> resumedAt = System.currentTimeMillis()
            Lifecycle.Event.ON_PAUSE -> tracker.record(name, System.currentTimeMillis() - resumedAt)
            else -> {}
        }
    }
}
