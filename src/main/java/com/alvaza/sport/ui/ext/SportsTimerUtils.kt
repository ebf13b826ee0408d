/*
 * Drives a SportsTimer on one-second ticks and passes whole elapsed seconds to block. The timer is
 * only created at ON_CREATE, so startTimer and pauseTimer must not be called before that. Both
 * methods act according to the timer's state code. ON_DESTROY cancels the timer.
 */
package com.alvaza.sport.ui.ext

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alvaza.sport.utils.SportsTimer

class SportsTimerUtils(val block: (time: Long) -> Unit) : LifecycleObserver {

    lateinit var mSportsTimer: SportsTimer

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        mSportsTimer = object : SportsTimer(1000) {
            override fun onTick(elapsedMillis: Long) {
                // Integer division drops the fraction, so 2500 ms is reported as 2.
                block.invoke(elapsedMillis / 1000)
                Log.e("计时", "onTick: ${elapsedMillis / 1000}")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        mSportsTimer.cancel()
    }

    fun startTimer() {
        // State 0 calls start and state 2 calls resume; any other state leaves the timer
        // untouched.
        when (mSportsTimer.getState()) {
            0 -> {
                mSportsTimer.start()
            }
            2 -> {
                mSportsTimer.resume()
            }
        }
    }

    fun pauseTimer() {
        when (mSportsTimer.getState()) {
            // Only state 1 is paused; calls in any other state do nothing.
            1 -> {
                mSportsTimer.pause()
            }
        }
    }
}
