/*
 * The tap count and last tap time live in the instance, so one LogSwitch must receive all the
 * taps.
 */
package com.cm.walkmoney.utils

import android.view.View
import cm.logic.utils.UtilsLogic

/**
 * Hidden switch for local logging: five taps in a row, each within a second of the one before,
 * turn it over and say which way it went.
 */
class LogSwitch {
    private var taps = 0
    private var lastTap = 0L

    fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Taps 800 ms apart build a run; a tap 1200 ms after the last one starts over at 1.
        taps = if (now - lastTap <= TAP_GAP) taps + 1 else 1
        lastTap = now
        if (taps < TAPS) return
        taps = 0
        val on = !UtilsLogic.isLocalLogOn(view.context)
        UtilsLogic.setIsLocalLogOn(view.context, on)
        ToastHelper.show(if (on) "本地日志已打开" else "本地日志已关闭")
    }

    companion object {
        private const val TAPS = 5
        private const val TAP_GAP = 1000L
    }
}
