/*
 * Passes text straight to ToastUtils, giving the app one place for toasts.
 */
package com.cm.walkmoney.utils

import cm.logic.utils.ToastUtils

object ToastHelper {
    /** A short toast, as ToastUtils shows it. */
    fun show(text: String) {
        ToastUtils.show(text)
    }
}
