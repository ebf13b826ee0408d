/*
 * Builds a list of daily exercise summaries for the recent days and shows it in a vertical
 * RecyclerView. initView wires the back button and then the list. loadRecords queries six
 * per-activity DAOs for each day, replaces missing rows with zero records, sums time and calories,
 * and keeps only days with some recorded time. The list is computed synchronously once and handed
 * to SportsRecordAdapter, so it does not refresh while the screen stays open.
 */
package com.alvaza.sport.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvaza.sport.utils.CalorieUtils
import com.alvaza.sport.db.Badminton
import com.alvaza.sport.db.HousWork
import com.alvaza.sport.db.Running
import com.alvaza.sport.db.SportRecord
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.Squaredance
import com.alvaza.sport.db.Taiji
import com.alvaza.sport.db.Yoga
import com.alvaza.sport.exercise.SportRecordBinding
import com.alvaza.sport.ui.ext.getLastSevenDays
import com.model.base.base.BaseActivity

class SportRecordActivity : BaseActivity<SportRecordBinding>() {
    override fun inflateBinding(inflater: LayoutInflater) = SportRecordBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        setupBackButton()
        setupRecyclerView()
    }

    private fun setupBackButton() {
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        viewBinding.rvRecords.layoutManager = LinearLayoutManager(this)

        // 加载最近几天的运动记录（今日、昨日及之前的日期）
        val sportsInfos = loadRecords()

        // 设置适配器
        viewBinding.rvRecords.adapter = SportsRecordAdapter(sportsInfos)
    }

    /**
     * Returns one SportsRecordData per day with non-zero total time, in the order getLastSevenDays
     * yields the days; the list is empty if no day qualifies.
     */
    fun loadRecords(): MutableList<SportsRecordData> {
        val list = mutableListOf<SportsRecordData>()
        // These display labels are only used for titles. They are indexed in step with the
        // yyyy-MM-dd lookup keys below, so both calls must return the days in the same order.
        val times = getLastSevenDays("MM月dd日")
        val db = SportsAppDatabase.getDatabase()
        val runningDao = db.runningDao()
        val houseWorkDao = db.houseWorkDao()
        val yogaDao = db.yogaDao()
        val taijiDao = db.taijiDao()
        val badmintonDao = db.badmintonDao()
        val squaredanceDao = db.squaredanceDao()
        getLastSevenDays("yyyy-MM-dd").forEachIndexed { index, recentDay ->
            val parentInfo = SportsRecordData()
            val sportsInfos = mutableListOf<SportRecord>()

            // A day without a stored row becomes a zero placeholder, so the sums below need no
            // null checks and a kept day still lists all six activities.
            val running = runningDao.findByDate(recentDay) ?: Running(recentDay, 0L, 0.0)
            val housework = houseWorkDao.findByDate(recentDay) ?: HousWork(recentDay, 0L, 0.0)
            val yoga = yogaDao.findByDate(recentDay) ?: Yoga(recentDay, 0L, 0.0)
            val taiji = taijiDao.findByDate(recentDay) ?: Taiji(recentDay, 0L, 0.0)
            val badminton = badmintonDao.findByDate(recentDay) ?: Badminton(recentDay, 0L, 0.0)
            val squaredance = squaredanceDao.findByDate(recentDay) ?: Squaredance(recentDay, 0L, 0.0)

            // Each calorie value goes through CalorieUtils.add with 0.0 as the first operand
            // before the plain sum below.
            val runningCalorie = CalorieUtils.add(0.0, running.totalCalorie)
            val houseworkCalorie = CalorieUtils.add(0.0, housework.totalCalorie)
            val yogaCalorie = CalorieUtils.add(0.0, yoga.totalCalorie)
            val taijiCalorie = CalorieUtils.add(0.0, taiji.totalCalorie)
            val badmintonCalorie = CalorieUtils.add(0.0, badminton.totalCalorie)
            val squaredanceCalorie = CalorieUtils.add(0.0, squaredance.totalCalorie)

            val total = running.totalTime + housework.totalTime + yoga.totalTime + taiji.totalTime + badminton.totalTime + squaredance.totalTime
            val calories = runningCalorie + houseworkCalorie + yogaCalorie + taijiCalorie + badmintonCalorie + squaredanceCalorie
            // Days are kept by total time alone, so a day whose rows hold calories but zero time
            // is dropped. Example: running 600 and yoga 300 with the rest 0 gives total 900, so
            // the day is kept and all six records, zero ones included, go to the adapter.
            if(total > 0) {
                sportsInfos.add(running)
                sportsInfos.add(housework)
                sportsInfos.add(yoga)
                sportsInfos.add(taiji)
                sportsInfos.add(badminton)
                sportsInfos.add(squaredance)
                // Index 0 is labelled today and index 1 yesterday. Indexes 2 to 6 take their date
                // text from times.
                when (index) {
                    0 -> {
                        parentInfo.title = "今日"
                    }

                    1 -> {
                        parentInfo.title = "昨日"
                    }

                    2 -> {
                        parentInfo.title = times[2]
                    }

                    3 -> {
                        parentInfo.title = times[3]
                    }

                    4 -> {
                        parentInfo.title = times[4]
                    }

                    // An index outside 0 to 6 matches no branch and leaves the title at its
                    // SportsRecordData default.
                    5, 6 -> {
                        parentInfo.title = times[index]
                    }
                }
                parentInfo.todayTime = total
                parentInfo.todayCalorie = calories
                parentInfo.sportsInfos = sportsInfos
                list.add(parentInfo)
            }
        }
        return list
    }
}
