/*
 * Three small entry points: first launch comes from the agreement flag, while share and rate each
 * start an activity from the given one and do nothing for null.
 */
package com.cm.walkmoney.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import cm.logic.utils.ToastUtils
import com.cm.walkmoney.R

object FirstLaunchUtils {
    /** True until the user has agreed to the user agreement. */
    fun isFirstLaunch(): Boolean = !UserAgreementHelper.isAgreed()

    /** Offers the app's share text to the apps that take plain text. */
    fun share(activity: Activity?) {
        activity ?: return
        // share_text takes the package name as its format argument.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.packageName))
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)))
    }

    /** Opens the app's page in the phone's app market. */
    fun rate(activity: Activity?) {
        activity ?: return
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        try {
            // Without an app for market links this throws, and a toast is shown instead.
            activity.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show(activity.getString(R.string.no_market))
        }
    }
}
