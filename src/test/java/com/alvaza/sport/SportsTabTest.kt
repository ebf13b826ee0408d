/*
 * Every test starts the app as a person would, empties the sports tables, and picks the sports
 * tab. Screens that the tab starts are not launched by Robolectric. Each test takes the recorded
 * intent and builds that screen itself with buildActivity, so any extras reach it. Time on the
 * main looper moves only through idleFor. Database work that Room runs on its own threads is
 * waited for with idleUntil.
 */
package com.alvaza.sport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.sport.db.Running
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.Yoga
import com.alvaza.sport.ui.SportRecordActivity
import com.alvaza.sport.ui.SportsDetailActivity
import com.alvaza.sport.ui.SportsFragment
import com.alvaza.sport.ui.SportsSettingActivity
import com.alvaza.sport.ui.ext.getLastSevenDays
import com.alvaza.sport.ui.ext.getWeekRecords
import com.alvaza.sport.ui.ext.sumAllRecords
import com.cm.walkmoney.AppStartTest
import com.cm.walkmoney.main.MainActivity
import com.cm.walkmoney.view.TabManager
import com.model.base.tab.TabType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The sports tab as the app opens it: main screen, sports tab, then the timer, history and
 * settings screens it starts.
 */
@RunWith(RobolectricTestRunner::class)
class SportsTabTest {

    /**
     * This is replaced by a freshly built main screen partway through
     * timedSportShowsInTodayWeekAndHistory, and tab is looked up again with it.
     */
    private lateinit var main: MainActivity
    private lateinit var tab: View

    @Before
    fun openSportsTab() {
        // false: no screen pictures are saved here.
        main = AppStartTest.startToMain(false)
        // The database object outlives a test; start each one from empty tables.
        thread { SportsAppDatabase.getDatabase().clearAllTables() }.join()
        tab = sportsTab(main)
    }

    private fun sportsTab(main: MainActivity): View {
        val index = TabManager.indexOf(TabType.sports)
        main.selectTab(index)
        // Finding the fragment right after selectTab needs selectTab to have added it already,
        // under the tag "main_tab_<index>"; requireView throws if its view is not yet made.
        return (main.supportFragmentManager.findFragmentByTag("main_tab_$index") as SportsFragment).requireView()
    }

    @Test
    fun timedSportShowsInTodayWeekAndHistory() {
        tab.findViewById<View>(R.id.btn_runing).performClick()
        val open = shadowOf(main).nextStartedActivity
        // The recorded intent is reused so that the timer screen gets the running extras the tab
        // put in it.
        val detail = Robolectric.buildActivity(SportsDetailActivity::class.java, open).setup()
        val toggle = detail.get().findViewById<View>(R.id.ib_toggle)
        toggle.performClick()
        // 10.5 s of looper time; the display keeps whole seconds, so it shows 10.
        idleFor(10_500)
        toggle.performClick()
        assertEquals("00:00:10", detail.get().findViewById<TextView>(R.id.tv_time).text.toString())
        // This matches the calorie rule: 10 s at 0.25 each gives 2.5.
        assertEquals("2.5 卡", detail.get().findViewById<TextView>(R.id.tv_calorie).text.toString())
        // The screen is taken through destroy, as on leaving it; the next screen and the tab both
        // expect the 10 s to be stored afterwards.
        detail.pause().stop().destroy()
        // The day's record is loaded again on the next visit, so time adds up.
        val again = Robolectric.buildActivity(SportsDetailActivity::class.java, open).setup()
        assertEquals("00:00:10", again.get().findViewById<TextView>(R.id.tv_time).text.toString())
        again.pause().stop().destroy()

        // Back on the main screen, the tab refreshes its summary when it resumes.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab = sportsTab(main)
        // This gives the tab's reload time to put its numbers on screen.
        idleFor(500)
        assertEquals("10", text(R.id.tv_today_time))
        // The tab shows two decimals, where the timer screen showed "2.5".
        assertEquals("2.50", text(R.id.tv_today_calorie))
        assertEquals("10", text(R.id.tv_week_time))
        assertEquals("2.50", text(R.id.tv_week_calorie))
        // Only the running button reads differently once running time exists for today; yoga, with
        // none, keeps the first text.
        assertEquals("继续锻炼", text(R.id.btn_runing))
        assertEquals("去锻炼", text(R.id.btn_yoga))
        assertTrue(text(R.id.tv_eat_rice).contains("不到半碗"))

        tab.findViewById<View>(R.id.btn_history).performClick()
        val history = Robolectric.buildActivity(SportRecordActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        // The list rows are laid out by setup and the short idle, so child 0 is the top row.
        idleFor(100)
        val day = history.findViewById<RecyclerView>(R.id.rv_records).getChildAt(0)
        assertEquals("今日", day.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("00:00:10", day.findViewById<TextView>(R.id.tv_run_time).text.toString())
        // The yoga part of a day's row is hidden when that day has no yoga.
        assertEquals(View.GONE, day.findViewById<View>(R.id.layout_yoga).visibility)
    }

    @Test
    fun settingsChooseWhichSportsShow() {
        // Before any settings are stored, the housework section shows.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layout_housework).visibility)
        tab.findViewById<View>(R.id.btn_sports_setting).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(SportsSettingActivity::class.java, request.intent).setup().get()
        val running = settings.findViewById<CheckBox>(R.id.cb_running)
        // The test waits for the stored settings first, so the clicks below toggle from the loaded
        // state.
        idleUntil { settings.viewModel.settingData.value != null }
        running.performClick()
        settings.findViewById<CheckBox>(R.id.cb_yoga).performClick()
        // Running was off before the click.
        assertTrue(settings.viewModel.settingData.value!!.isRunning)
        settings.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirm stores the choice asynchronously and then finishes, so the test waits for
        // finishing.
        idleUntil { settings.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        // Robolectric does not pass results between activities built apart, so the result is
        // handed to the main screen by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layout_running).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layout_yoga).visibility)
        // Only the sports checked on confirm stay visible: running and yoga, but not housework or
        // square dance.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.layout_housework).visibility)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.layout_square_dance).visibility)

        // Opened again, the screen shows the stored choice.
        val again = Robolectric.buildActivity(SportsSettingActivity::class.java).setup().get()
        idleUntil { again.findViewById<CheckBox>(R.id.cb_running).isChecked }
        assertTrue(again.findViewById<CheckBox>(R.id.cb_yoga).isChecked)
        assertTrue(!again.findViewById<CheckBox>(R.id.cb_taiji).isChecked)
    }

    @Test
    fun weekAndHistoryCoverTheLastSevenDaysOnly() {
        // Records sit at today (60 s), 6 days back (100 s) and 7 days back (1000 s), to mark the
        // edge of the week.
        val day = 24 * 60 * 60 * 1000L
        val format = SimpleDateFormat("yyyy-MM-dd")
        val now = System.currentTimeMillis()
        val db = SportsAppDatabase.getDatabase()
        db.runningDao().insert(Running(format.format(now), 60, 15.0))
        db.yogaDao().insert(Yoga(format.format(now - 6 * day), 100, 8.0))
        db.yogaDao().insert(Yoga(format.format(now - 7 * day), 1000, 80.0))

        // The list runs from today back, so its last entry is 6 days ago.
        assertEquals(format.format(now - 6 * day), getLastSevenDays("yyyy-MM-dd").last())
        // 60 + 100 = 160 s and 15.0 + 8.0 = 23.0; the record from 7 days back is left out.
        assertEquals(Pair(160L, 23.0), sumAllRecords(getWeekRecords()))
        val history = Robolectric.buildActivity(SportRecordActivity::class.java).setup().get()
        val days = history.loadRecords()
        // Today is titled "今日", and other days are titled by month and day. The 7-day-old record
        // has no row.
        assertEquals(listOf("今日", SimpleDateFormat("MM月dd日").format(now - 6 * day)), days.map { it.title })
        // todayTime holds that row's own total, here the 100 s of yoga.
        assertEquals(100L, days[1].todayTime)
    }

    @Test
    fun timerScreenWithoutExtrasClosesWithoutStoring() {
        Robolectric.buildActivity(SportsDetailActivity::class.java).setup().pause().stop().destroy()
        // Without extras the screen closes, and the week still sums to zero.
        assertEquals(Pair(0L, 0.0), sumAllRecords(getWeekRecords()))
    }

    private fun text(id: Int) = tab.findViewById<TextView>(id).text.toString()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Room runs its suspending calls on its own threads; waits for their results on the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        // This allows up to about 5 s of real time and 10 s of looper time before the final check
        // fails.
        repeat(500) {
            if (done()) return
            Thread.sleep(10)
            idleFor(20)
        }
        // A last check gives a failure message instead of ending silently.
        assertTrue("timed out", done())
    }
}
