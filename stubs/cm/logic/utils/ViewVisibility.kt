// Stand-in for the cm.logic SDK (not served by any registry): view visibility helper.
package cm.logic.utils

import android.view.View

fun View.gone() {
    visibility = View.GONE
}
