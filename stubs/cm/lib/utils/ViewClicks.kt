// Stand-in for the cm.lib SDK (not served by any registry): click listeners that drop taps
// arriving within a short interval of the last accepted one.
package cm.lib.utils

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL = 500L

/** Runs [block] on click, ignoring clicks within [interval] ms of the last accepted one. */
fun <T : View> T.clickDelay(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            block(this)
        }
    }
}

/** Same as [clickDelay]. */
fun <T : View> T.onDebouncedClick(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) = clickDelay(interval, block)
