/*
 * Extension functions that drive the sports tab of SportsFragment through SportsFragmentBinding.
 * refreshSummary reads today's six records and the last seven days from SportsAppDatabase on the
 * calling thread, sums time and calories, and writes the totals, the rice count and each sport
 * button's style. updateButtonVisibility applies a SportsSetting to the six rows, and initListener
 * wires clicks to screens and events. The order of sports built by getTodayRecords is shared with
 * updateButtonStates, so the two must change together.
 */
package com.alvaza.sport.ui.ext

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import cm.lib.utils.EventUtils
import cm.lib.utils.RouterUtils
import cm.lib.utils.clickDelay
import com.alvaza.sport.R
import com.alvaza.sport.utils.CalorieUtils
import com.alvaza.sport.db.Badminton
import com.alvaza.sport.db.HousWork
import com.alvaza.sport.db.Running
import com.alvaza.sport.db.SportRecord
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.SportsSetting
import com.alvaza.sport.db.Squaredance
import com.alvaza.sport.db.Taiji
import com.alvaza.sport.db.Yoga
import com.alvaza.sport.exercise.SportsFragmentBinding
import com.alvaza.sport.ui.SportRecordActivity
import com.alvaza.sport.ui.SportsDetailActivity
import com.alvaza.sport.ui.SportsFragment
import com.alvaza.sport.ui.SportsSettingActivity
import com.alvaza.sport.ui.SportsType
import java.math.BigDecimal
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * A null setting leaves every layout as it is. If no sport is enabled, all six are shown so the
 * screen is never empty.
 */
fun SportsFragment.updateButtonVisibility(setting: SportsSetting?, viewBinding: SportsFragmentBinding) {
    setting?.apply {
        // When at least one flag is set, each row follows its own flag. Example: if only yoga and
        // taiji are set, those two rows stay visible and the other four are hidden.
        if (isRunning || isHousWork || isYugao || isTaiji || isBadminton || isSquaredance) {
            // Each flag maps to one row: isYugao controls layoutYoga, and isHousWork controls
            // layoutHousework.
            if (isRunning) {
                viewBinding.layoutRunning.visibility = View.VISIBLE
            } else {
                viewBinding.layoutRunning.visibility = View.GONE
            }

            if (isHousWork) {
                viewBinding.layoutHousework.visibility = View.VISIBLE
            } else {
                viewBinding.layoutHousework.visibility = View.GONE
            }

            if (isYugao) {
                viewBinding.layoutYoga.visibility = View.VISIBLE
            } else {
                viewBinding.layoutYoga.visibility = View.GONE
            }

            if (isTaiji) {
                viewBinding.layoutTaiji.visibility = View.VISIBLE
            } else {
                viewBinding.layoutTaiji.visibility = View.GONE
            }

            if (isBadminton) {
                viewBinding.layoutBadminton.visibility = View.VISIBLE
            } else {
                viewBinding.layoutBadminton.visibility = View.GONE
            }

            if (isSquaredance) {
                viewBinding.layoutSquareDance.visibility = View.VISIBLE
            } else {
                viewBinding.layoutSquareDance.visibility = View.GONE
            }
        } else {
            // When every flag is false, all rows are forced visible, which undoes any earlier
            // hide.
            viewBinding.layoutRunning.visibility = View.VISIBLE
            viewBinding.layoutHousework.visibility = View.VISIBLE
            viewBinding.layoutYoga.visibility = View.VISIBLE
            viewBinding.layoutTaiji.visibility = View.VISIBLE
            viewBinding.layoutBadminton.visibility = View.VISIBLE
            viewBinding.layoutSquareDance.visibility = View.VISIBLE
        }
    }
}

/**
 * Listeners only start screens or send events; they do not refresh the summary themselves.
 */
fun SportsFragment.initListener(viewBinding: SportsFragmentBinding) {
    // Sends an event name instead of opening a dialog here, so whatever shows the dialog must
    // listen for this exact string.
    viewBinding.tvFontSize.clickDelay {
        EventUtils.send("event_type_show_font_size_dialog")
    }

    // Only the route path string is given, and nothing here starts an activity directly.
    viewBinding.ivSetting.clickDelay {
        RouterUtils.build("/app/SettingActivity")
    }

    // Title and description are read from string resources at click time, so they follow the
    // current configuration. The matching SportsType goes to openSportsDetail.
    viewBinding.btnRuning.clickDelay {
        val title = resources.getString(R.string.runing)
        val desc = resources.getString(R.string.sports_runing_desc)
        openSportsDetail(title, desc, SportsType.RUN)
    }

    viewBinding.btnHousework.clickDelay {
        val title = resources.getString(R.string.houswork)
        val desc = resources.getString(R.string.sports_houswork_desc)
        openSportsDetail(title, desc, SportsType.HOUSWORK)
    }

    viewBinding.btnYoga.clickDelay {
        val title = resources.getString(R.string.yoga)
        val desc = resources.getString(R.string.sports_yoga_desc)
        openSportsDetail(title, desc, SportsType.YOGA)
    }

    viewBinding.btnTaiji.clickDelay {
        val title = resources.getString(R.string.taiji)
        val desc = resources.getString(R.string.sports_taiji_desc)
        openSportsDetail(title, desc, SportsType.TAIJI)
    }

    viewBinding.btnBadminton.clickDelay {
        val title = resources.getString(R.string.badminton)
        val desc = resources.getString(R.string.sports_badminton_desc)
        openSportsDetail(title, desc, SportsType.BADMINTON)
    }

    viewBinding.btnSquareDance.clickDelay {
        val title = resources.getString(R.string.square_dance)
        val desc = resources.getString(R.string.sports_square_dance)
        openSportsDetail(title, desc, SportsType.SQUAREDANCE)
    }

    // These three handlers are registered with setOnClickListener directly, unlike the clickDelay
    // registrations above.
    viewBinding.btnSportsSetting.setOnClickListener { onSettingClick(it) }
    viewBinding.btnRunRecord.setOnClickListener { onRunRecordClick(it) }
    viewBinding.btnHistory.setOnClickListener { onHistoryClick(it) }
}

/**
 * Goes through settingsLauncher rather than startActivity, so the fragment receives the settings
 * result.
 */
private fun SportsFragment.onSettingClick(view: View) {
    val intent = Intent(context, SportsSettingActivity::class.java)
    settingsLauncher.launch(intent)
}

private fun SportsFragment.onRunRecordClick(view: View) {
    // Started with startActivity, so no result comes back to the fragment.
    startActivity(Intent(activity, SportRecordActivity::class.java))
}

/**
 * Opens the same screen as the run-record button.
 */
private fun SportsFragment.onHistoryClick(view: View) {
    startActivity(Intent(activity, SportRecordActivity::class.java))
}

/**
 * The receiving activity must read these exact keys, including the spelling "titel".
 */
fun SportsFragment.openSportsDetail(title: String, desc: String, type: SportsType) {
    val intent = Intent(activity, SportsDetailActivity::class.java)
    val bundle = Bundle()
    bundle.putString("titel", title)
    bundle.putString("desc", desc)
    // putParcelable compiles only because SportsType is Parcelable.
    bundle.putParcelable("type", type)
    intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * Today's list is fetched first because updateButtonStates, the today totals and the rice count
 * all read it, while the week list only feeds the week totals.
 */
fun SportsFragment.refreshSummary(viewBinding: SportsFragmentBinding) {
    // 今日数据
    val mDatas: List<SportRecord> = getTodayRecords()
    // Relies on getTodayRecords returning its six entries in a fixed order; the buttons are
    // matched by position, not by record type.
    updateButtonStates(mDatas, viewBinding)
    // Example: a running time of 600 and a yoga time of 300, with the other four at zero, give a
    // total time of 900 plus the calories of both.
    val pairData = sumRecords(mDatas)

    // Time is shown as the raw summed number, while calories go through formatDecimal, so 12.5
    // shows as 12.50.
    viewBinding.tvTodayTime.text = pairData.first.toString()
    viewBinding.tvTodayCalorie.text = formatDecimal(pairData.second)

    // 近七天数据
    val listDatas: List<List<SportRecord>> = getWeekRecords()
    // Adds up every record in all six week lists, and the zero placeholders from getWeekRecords
    // add nothing.
    val pairDataWeek = sumAllRecords(listDatas)

    viewBinding.tvWeekTime.text = pairDataWeek.first.toString()
    viewBinding.tvWeekCalorie.text = formatDecimal(pairDataWeek.second)

    // The rice count is based on today's calories, not the seven-day total.
    showRiceCount(pairData.second, viewBinding)
}

/**
 * One bowl is taken as 232 kcal, and anything under 116 kcal (half a bowl) shows "不到半碗". Exactly 0
 * shows "0碗". Example: 348 kcal is 1.5 bowls, which roundToInt makes "2碗". 116 kcal is 0.5, which
 * rounds to "1碗".
 */
fun SportsFragment.showRiceCount(caloriesBurned: Double, viewBinding: SportsFragmentBinding) {
    // 按一碗米饭约232千卡折算，不足116千卡（半碗）时显示“不到半碗”
    val riceCups = caloriesBurned / 232.0
    // The threshold tests caloriesBurned, not riceCups, so below 116 the rounded count is never
    // used. Negative values also give 不到半碗.
    val riceCount = if (caloriesBurned < 116) {
        if (caloriesBurned == 0.0) "0碗" else "不到半碗"
    } else {
        // Example: 500 kcal is about 2.16 bowls and shows 2碗, while 580 kcal is exactly 2.5 and
        // rounds up to 3碗.
        riceCups.roundToInt().toString() + "碗"
    }
    // riceCount is inserted into the resource string before the HTML is parsed.
    viewBinding.tvEatRice.text = Html.fromHtml(String.format(resources.getString(R.string.eat_rice), riceCount))
}

/**
 * Index 0..5 maps to running, housework, yoga, taiji, badminton, square dance, the order built by
 * getTodayRecords. Reordering that list relabels the buttons; entries past index 5 are ignored.
 */
fun SportsFragment.updateButtonStates(mDatas: List<SportRecord>, viewBinding: SportsFragmentBinding) {
    // A list shorter than six leaves the remaining buttons as they were, and a record's own type
    // is never checked.
    for ((index, record) in mDatas.withIndex()) {
        when(index) {
            0 -> {
                // Any time already logged today switches the button to the gold "continue" style.
                // Zero resets it, so a refresh also undoes an earlier gold state.
                if (record.totalTime > 0) {
                    // The continue label, text color and gold background change together, and the
                    // else branch restores all three.
                    viewBinding.btnRuning.text = "继续锻炼"
                    viewBinding.btnRuning.setTextColor(resources.getColor(R.color.color_sport_text_continue))
                    viewBinding.btnRuning.setBackgroundResource(R.drawable.sports_btn_bg_gold)
                } else {
                    viewBinding.btnRuning.text = "去锻炼"
                    viewBinding.btnRuning.setTextColor(resources.getColor(R.color.color_sport_text))
                    viewBinding.btnRuning.setBackgroundResource(R.drawable.sports_btn_bg)
                }
            }

            1 -> {
                // Follows the same rule as index 0 for the housework button: a positive totalTime
                // gives the gold continue style, and zero gives the default one.
                if (record.totalTime > 0) {
                    viewBinding.btnHousework.text = "继续锻炼"
                    viewBinding.btnHousework.setTextColor(viewBinding.btnHousework.resources.getColor(R.color.color_sport_text_continue))
                    viewBinding.btnHousework.setBackgroundResource(R.drawable.sports_btn_bg_gold)
                } else {
                    viewBinding.btnHousework.text = "去锻炼"
                    viewBinding.btnHousework.setTextColor(viewBinding.btnHousework.resources.getColor(R.color.color_sport_text))
                    viewBinding.btnHousework.setBackgroundResource(R.drawable.sports_btn_bg)
                }
            }

            2 -> {
                if (record.totalTime > 0) {
                    viewBinding.btnYoga.text = "继续锻炼"
                    viewBinding.btnYoga.setTextColor(viewBinding.btnYoga.resources.getColor(R.color.color_sport_text_continue))
                    viewBinding.btnYoga.setBackgroundResource(R.drawable.sports_btn_bg_gold)
                } else {
                    viewBinding.btnYoga.text = "去锻炼"
                    viewBinding.btnYoga.setTextColor(viewBinding.btnYoga.resources.getColor(R.color.color_sport_text))
                    viewBinding.btnYoga.setBackgroundResource(R.drawable.sports_btn_bg)
                }
            }

            3 -> {
                if (record.totalTime > 0) {
                    viewBinding.btnTaiji.text = "继续锻炼"
                    viewBinding.btnTaiji.setTextColor(viewBinding.btnTaiji.resources.getColor(R.color.color_sport_text_continue))
                    viewBinding.btnTaiji.setBackgroundResource(R.drawable.sports_btn_bg_gold)
                } else {
                    viewBinding.btnTaiji.text = "去锻炼"
                    viewBinding.btnTaiji.setTextColor(viewBinding.btnTaiji.resources.getColor(R.color.color_sport_text))
                    viewBinding.btnTaiji.setBackgroundResource(R.drawable.sports_btn_bg)
                }
            }

            4 -> {
                if (record.totalTime > 0) {
                    viewBinding.btnBadminton.text = "继续锻炼"
                    viewBinding.btnBadminton.setTextColor(viewBinding.btnBadminton.resources.getColor(R.color.color_sport_text_continue))
                    viewBinding.btnBadminton.setBackgroundResource(R.drawable.sports_btn_bg_gold)
                } else {
                    viewBinding.btnBadminton.text = "去锻炼"
                    viewBinding.btnBadminton.setTextColor(viewBinding.btnBadminton.resources.getColor(R.color.color_sport_text))
                    viewBinding.btnBadminton.setBackgroundResource(R.drawable.sports_btn_bg)
                }
            }

            5 -> {
                if (record.totalTime > 0) {
                    viewBinding.btnSquareDance.text = "继续锻炼"
                    viewBinding.btnSquareDance.setTextColor(viewBinding.btnSquareDance.resources.getColor(R.color.color_sport_text_continue))
                    viewBinding.btnSquareDance.setBackgroundResource(R.drawable.sports_btn_bg_gold)
                } else {
                    viewBinding.btnSquareDance.text = "去锻炼"
                    viewBinding.btnSquareDance.setTextColor(viewBinding.btnSquareDance.resources.getColor(R.color.color_sport_text))
                    viewBinding.btnSquareDance.setBackgroundResource(R.drawable.sports_btn_bg)
                }
            }
        }
    }
}

/**
 * An empty list gives (0, 0.0).
 */
fun sumRecords(mDatas: List<SportRecord>): Pair<Long, Double> {
    // Time accumulates as a Long, and calories go through CalorieUtils.add rather than plain +.
    var totalTime: Long = 0
    var totalCalorie = 0.0

    for (record in mDatas) {
        totalTime += record.totalTime
        totalCalorie = CalorieUtils.add(totalCalorie, record.totalCalorie)
    }

    return Pair(totalTime, totalCalorie)
}

/**
 * Always returns exactly six records, one per sport and in a fixed order. A missing row for today
 * becomes a zero record, so callers can index the list without bounds checks.
 */
fun getTodayRecords(): List<SportRecord> {
    val mDatas = ArrayList<SportRecord>()
    // The date string must use the same pattern the DAOs store, or findByDate will never match.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // SimpleDateFormat uses the default time zone, so "today" means the device's local day.
    val currentDate = sdf.format(System.currentTimeMillis())
    val db = SportsAppDatabase.getDatabase()

    // 跑步
    val running = db.runningDao().findByDate(currentDate) ?: Running(currentDate, 0, 0.0)
    // 家务
    val housework = db.houseWorkDao().findByDate(currentDate) ?: HousWork(currentDate, 0, 0.0)
    // 瑜伽
    val yoga = db.yogaDao().findByDate(currentDate) ?: Yoga(currentDate, 0, 0.0)
    // 太极
    val taiji = db.taijiDao().findByDate(currentDate) ?: Taiji(currentDate, 0, 0.0)
    // 羽毛球
    val badminton = db.badmintonDao().findByDate(currentDate) ?: Badminton(currentDate, 0, 0.0)
    // 广场舞
    val squaredance = db.squaredanceDao().findByDate(currentDate) ?: Squaredance(currentDate, 0, 0.0)

    mDatas.add(running)
    mDatas.add(housework)
    mDatas.add(yoga)
    mDatas.add(taiji)
    mDatas.add(badminton)
    mDatas.add(squaredance)
    return mDatas
}

/**
 * Each of the six inner lists is never empty. A null or empty query result becomes one zero record
 * dated today, which adds nothing to the sums.
 */
fun getWeekRecords(): List<List<SportRecord>> {
    // The outer list follows the order of getTodayRecords: running, housework, yoga, taiji,
    // badminton, square dance.
    val lists = ArrayList<List<SportRecord>>()
    // 跑步
    val running = ArrayList<SportRecord>()
    // The database handle is fetched once and reused for all six queries.
    val db = SportsAppDatabase.getDatabase()
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // currentDate only dates the zero placeholders; the queries use getLastSevenDays, not this
    // value.
    val currentDate = sdf.format(System.currentTimeMillis())
    // getLastSevenDays is called once per sport, so a run that crosses midnight can give different
    // sports slightly different windows.
    val runningList = db.runningDao().findByDates(getLastSevenDays("yyyy-MM-dd"))
    // ?.isNotEmpty() == true treats both a null result and an empty list as no data, so either
    // case takes the placeholder branch.
    if (runningList?.isNotEmpty() == true) {
        running.addAll(runningList)
    } else {
        running.add(Running(currentDate, 0, 0.0))
    }

    // 家务
    val housework = ArrayList<SportRecord>()
    val houseWorkList = db.houseWorkDao().findByDates(getLastSevenDays("yyyy-MM-dd"))
    if (houseWorkList?.isNotEmpty() == true) {
        housework.addAll(houseWorkList)
    } else {
        housework.add(HousWork(currentDate, 0, 0.0))
    }

    // 瑜伽
    val yoga = ArrayList<SportRecord>()
    val yogaList = db.yogaDao().findByDates(getLastSevenDays("yyyy-MM-dd"))
    if (yogaList?.isNotEmpty() == true) {
        yoga.addAll(yogaList)
    } else {
        yoga.add(Yoga(currentDate, 0, 0.0))
    }

    // 太极
    val taiji = ArrayList<SportRecord>()
    val taijiList = db.taijiDao().findByDates(getLastSevenDays("yyyy-MM-dd"))
    if (taijiList?.isNotEmpty() == true) {
        taiji.addAll(taijiList)
    } else {
        taiji.add(Taiji(currentDate, 0, 0.0))
    }

    // 羽毛球
    val badminton = ArrayList<SportRecord>()
    val badmintonList = db.badmintonDao().findByDates(getLastSevenDays("yyyy-MM-dd"))
    if (badmintonList?.isNotEmpty() == true) {
        badminton.addAll(badmintonList)
    } else {
        badminton.add(Badminton(currentDate, 0, 0.0))
    }

    // 广场舞
    val squaredance = ArrayList<SportRecord>()
    val squaredanceList = db.squaredanceDao().findByDates(getLastSevenDays("yyyy-MM-dd"))
    if (squaredanceList?.isNotEmpty() == true) {
        squaredance.addAll(squaredanceList)
    } else {
        squaredance.add(Squaredance(currentDate, 0, 0.0))
    }

    lists.add(running)
    lists.add(housework)
    lists.add(yoga)
    lists.add(taiji)
    lists.add(badminton)
    lists.add(squaredance)
    return lists
}

/**
 * Sums every record of every sport over the week. An empty outer list gives (0, 0.0).
 */
fun sumAllRecords(mDatas: List<List<SportRecord>>): Pair<Long, Double> {
    // Accumulates the same way as sumRecords, one level deeper.
    var totalTime: Long = 0
    var totalCalorie = 0.0

    // Example: running records of 300 and 200 plus a yoga record of 100 give a total time of 600.
    for (sportRecords in mDatas) {
        for (record in sportRecords) {
            totalTime += record.totalTime
            totalCalorie = CalorieUtils.add(totalCalorie, record.totalCalorie)
        }
    }

    return Pair(totalTime, totalCalorie)
}

/**
 * 获取最近7天的日期字符串
 */
fun getLastSevenDays(format: String): List<String> {
    // The clock is read once, so all seven dates in one call share the same base time.
    val currentTime = System.currentTimeMillis()
    val dates = ArrayList<String>()
    // A new SimpleDateFormat is built on each call from the caller's pattern, and every caller
    // here passes yyyy-MM-dd.
    val sdf = SimpleDateFormat(format)

    // i = 0 gives today and i = 6 gives six days back, so the list holds seven dates, newest
    // first.
    for (i in 0..6) {
        // The day offset is Int arithmetic. With i at most 6 it reaches 518,400,000 ms, below
        // Int.MAX_VALUE, and is widened to Long when subtracted.
        val date = sdf.format(currentTime - 60 * 60 * 24 * (1000) * i)
        dates.add(date)
    }
    return dates
}

/**
 * duration is in seconds. Example: 3725 gives "01:02:05". Hours are not wrapped at 24, so 100
 * hours prints "100".
 */
fun formatDuration(duration: Long): String {
    // Expects a non-negative count. Example: 59 gives hh 0, mm 0 and ss 59, printed as "00:00:59",
    // and 600 gives "00:10:00".
    val hh = duration / 3600
    val mm = (duration % 3600) / 60
    val ss = duration % 60

    // Only values up to 9 are padded, which turns them into Strings; larger values stay Longs, and
    // both print the same way in the template. Example: 36000 gives "10:00:00".
    val hour = if (hh > 9) hh else "0$hh"
    val min = if (mm > 9) mm else "0$mm"
    val sec = if (ss > 9) ss else "0$ss"
    return "$hour:$min:$sec"
}

/**
 * BigDecimal(Double) keeps the exact binary value, so 1.005 (stored just below) rounds to "1.00".
 * The result always has two decimals, for example 3.0 gives "3.00".
 */
fun formatDecimal(value: Double): String {
    // new BigDecimal(Double) throws NumberFormatException for NaN or infinity, so such totals
    // cannot be formatted. An input of 0.0 gives "0.00".
    return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
}
