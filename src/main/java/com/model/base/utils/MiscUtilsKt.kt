/*
 * Small helpers for the stored token, byte buffers, empty checks and countdown timers.
 */
package com.model.base.utils

import android.text.TextUtils
import cm.lib.AppComponentsLib
import cm.lib.core.`in`.BufferData
import cm.lib.core.`in`.CountDownTimer
import cm.lib.utils.SpUtils

fun saveToken(token: String?) {
    // A null or empty token is ignored, so any token already stored is kept.
    if (isAnyEmpty(token)) {
        return
    }
    SpUtils.putString("token", token!!)
}

fun getToken(): String {
    return SpUtils.getString("token")
}

fun BufferData.bufferToString(): String = this.buffer?.let {
    String(it)
} ?: ""

/**
 * Stops at the first empty argument: a String counts when empty, any other value only when null;
 * e.g. isAnyEmpty("a", null) is true and isAnyEmpty() is false.
 */
fun isAnyEmpty(vararg obj: Any?): Boolean {
    var isAnyEmpty = false
    for (p in obj) {
        isAnyEmpty = if (p is String) {
            TextUtils.isEmpty(p)
        } else {
            p == null
        }
        if (isAnyEmpty) break
    }
    return isAnyEmpty
}

fun startTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    block: (timer: CountDownTimer) -> Unit,
): CountDownTimer {
    return AppComponentsLib.getFactory().createInstance(CountDownTimer::class.java).apply {
        this.start(millisInFuture, countDownInterval) {
            block.invoke(this)
        }
    }
}
