/*
 * Checks three shared sports rules on their own, without the sports screens. Calorie values are
 * expected to be exact decimals, so each assertion uses a delta of 0. The timer runs on
 * Robolectric's main looper, whose fake clock the test advances by hand. The test also checks that
 * the diff adapter's count follows the submitted list.
 */
package com.alvaza.sport

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.sport.utils.CalorieUtils
import com.alvaza.sport.utils.SportsTimer
import com.model.base.base.BaseDiffAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The plain Application is used, so the app's own start-up code does not run for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportsRulesTest {

    @Test
    fun caloriesAreDecimalSecondsTimesUnitRoundedHalfUp() {
        // 10 seconds at 0.25 each gives 2.5.
        assertEquals(2.5, CalorieUtils.calculate(10, 0.25, 2), 0.0)
        // In doubles, 3 * 0.08 is 0.24000000000000002, so exact 0.24 is expected from decimal
        // arithmetic.
        assertEquals(0.24, CalorieUtils.calculate(3, 0.08, 2), 0.0)
        // 1 * 0.12 kept to one decimal gives 0.1.
        assertEquals(0.1, CalorieUtils.calculate(1, 0.12, 1), 0.0)
        // In doubles, 0.1 + 0.2 is 0.30000000000000004; add is expected to give exactly 0.3.
        assertEquals(0.3, CalorieUtils.add(0.1, 0.2), 0.0)
    }

    @Test
    fun timerCountsRunningTimeOnlyAcrossPauseResumeAndCancel() {
        val ticks = mutableListOf<Long>()
        // The tick period is 1000 ms, and each tick reports the running time counted so far.
        val timer = object : SportsTimer(1000) {
            override fun onTick(elapsedMillis: Long) {
                ticks.add(elapsedMillis)
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        // The states seen here are 0 when idle, 1 when running and 2 when paused.
        assertEquals(0, timer.getState())
        timer.start()
        looper.idleFor(Duration.ofMillis(2500))
        // 2500 ms of looper time holds ticks at 1000 and 2000; the tick due at 3000 has not come
        // yet.
        assertEquals(listOf(1000L, 2000L), ticks)

        timer.pause()
        assertEquals(2, timer.getState())
        looper.idleFor(Duration.ofSeconds(5))
        // No ticks arrive during the 5 s pause.
        assertEquals(2, ticks.size)

        timer.resume()
        assertEquals(1, timer.getState())
        looper.idleFor(Duration.ofMillis(1000))
        // The tick comes 1000 ms after resume and reports 2500 + 1000 = 3500, leaving the paused 5
        // s out.
        assertEquals(3500L, ticks.last())

        timer.cancel()
        assertEquals(0, timer.getState())
        looper.idleFor(Duration.ofSeconds(3))
        // After cancel, no ticks come, so the count stays at 3.
        assertEquals(3, ticks.size)
    }

    @Test
    fun diffAdapterCountsTheSubmittedList() {
        val adapter = object : BaseDiffAdapter<RecyclerView.ViewHolder, String>() {
            // The parent view only satisfies the ViewHolder constructor; no holder is created in
            // this test.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(parent) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        adapter.submitList(listOf("a", "b"))
        assertEquals(2, adapter.itemCount)
    }
}
