/*
 * Measures active time across pauses. elapsedBeforeRun banks the time from earlier runs, and
 * runStartedAt marks the current run on the elapsedRealtime clock, which keeps counting in deep
 * sleep. The tick runnable calls onTick and then reposts itself on the main-thread handler. Every
 * path that changes state removes the tick first, so at most one tick chain is queued.
 */
package com.alvaza.sport.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts elapsed time up on the main thread and reports it every interval ms through onTick.
 * Paused time is not counted. States: 0 idle, 1 running, 2 paused.
 */
abstract class SportsTimer(private val interval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var timerState = 0
    private var elapsedBeforeRun = 0L
    private var runStartedAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            onTick(elapsed())
            handler.postDelayed(this, interval)
        }
    }

    /** Gets the elapsed time in ms. */
    abstract fun onTick(elapsedMillis: Long)

    fun getState(): Int = timerState

    /**
     * Restarts from zero in any state, and the first onTick comes one interval later.
     */
    fun start() {
        handler.removeCallbacks(tick)
        elapsedBeforeRun = 0L
        run()
    }

    fun pause() {
        if (timerState != 1) return
        // This must run while the state is still 1, because elapsed() adds the live run only in
        // that state.
        elapsedBeforeRun = elapsed()
        handler.removeCallbacks(tick)
        timerState = 2
    }

    fun resume() {
        if (timerState != 2) return
        run()
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        elapsedBeforeRun = 0L
        timerState = 0
    }

    private fun run() {
        runStartedAt = SystemClock.elapsedRealtime()
        timerState = 1
        handler.postDelayed(tick, interval)
    }

    /**
     * Example: 3000 ms banked and a run started 500 ms ago gives 3500.
     */
    private fun elapsed(): Long = if (timerState == 1) {
        elapsedBeforeRun + SystemClock.elapsedRealtime() - runStartedAt
    } else {
        elapsedBeforeRun
    }
}
