/*
 * Keeps today's exercise record for one sport in step with a detail screen's lifecycle. On
 * ON_CREATE it reads the sport type from the activity's intent extras and loads that sport's row
 * for the current date, or builds a zeroed one if there is none. While the screen is open, callers
 * add to extraSeconds, and totalSeconds and calories combine that with the stored time on every
 * read. On ON_DESTROY the extra time and the recomputed calories are folded into the record, which
 * is handed to the matching DAO's insert.
 */
package com.alvaza.sport.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alvaza.sport.utils.CalorieUtils
import com.alvaza.sport.db.Badminton
import com.alvaza.sport.db.HousWork
import com.alvaza.sport.db.Running
import com.alvaza.sport.db.SportRecord
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.Squaredance
import com.alvaza.sport.db.Taiji
import com.alvaza.sport.db.Yoga
import com.alvaza.sport.ui.SportsDetailActivity
import com.alvaza.sport.ui.SportsType
import java.text.SimpleDateFormat

/**
 * The activity is used only to read its intent extras in onCreate.
 */
class SportsCalculateHotUtils constructor(
    private val activity: SportsDetailActivity
) : LifecycleObserver {
    /**
     * Set from the "type" extra in onCreate; onDestroy uses it to choose the DAO.
     */
    lateinit var mSportsType: SportsType
    /**
     * Always the concrete record subclass that matches mSportsType, because onDestroy casts it
     * back to that subclass.
     */
    lateinit var mSportsInfo: SportRecord
    //额外增加的步数或者时间
    var extraSeconds = 0L

    //总秒数
    val totalSeconds: Long
        get() {
            // Before onCreate has loaded a record, or when it loaded none, this reads as 0 instead
            // of throwing on the lateinit.
            return if (this::mSportsInfo.isInitialized) {
                mSportsInfo.totalTime + extraSeconds
            } else {
                0
            }
        }

    //卡路里
    val calories: Double
        get() {
            return if (this::mSportsInfo.isInitialized) {
                // Calories come from the combined seconds, never from the stored total alone; with
                // totalTime 100 and extraSeconds 20, this calls calculate(120, calorieUnit, 2).
                CalorieUtils.calculate(mSportsInfo.totalTime + extraSeconds, mSportsInfo.calorieUnit, 2)
            } else {
                0.0
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        //获取数据库的运动信息
        val db = SportsAppDatabase.getDatabase()
        // The day string is the lookup key, so the first open on a later day starts a new record
        // instead of adding to the old one.
        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        activity.intent.extras?.let {
            // When extras are present, a "type" entry is required; without it the `!!` throws.
            mSportsType = it.getParcelable("type")!!
            when (mSportsType) {
                SportsType.RUN -> {
                    // Each branch reuses today's row if the DAO finds one, or else starts a record
                    // for dateStr with zero time and zero calories.
                    mSportsInfo = db.runningDao().findByDate(dateStr)
                        ?: Running(dateStr, 0L, 0.0)
                }
                SportsType.HOUSWORK -> {
                    mSportsInfo = db.houseWorkDao().findByDate(dateStr)
                        ?: HousWork(dateStr, 0L, 0.0)
                }
                SportsType.YOGA -> {
                    mSportsInfo = db.yogaDao().findByDate(dateStr)
                        ?: Yoga(dateStr, 0L, 0.0)
                }
                SportsType.TAIJI -> {
                    mSportsInfo = db.taijiDao().findByDate(dateStr)
                        ?: Taiji(dateStr, 0L, 0.0)
                }
                SportsType.BADMINTON -> {
                    mSportsInfo = db.badmintonDao().findByDate(dateStr)
                        ?: Badminton(dateStr, 0L, 0.0)
                }
                SportsType.SQUAREDANCE -> {
                    mSportsInfo = db.squaredanceDao().findByDate(dateStr)
                        ?: Squaredance(dateStr, 0L, 0.0)
                }
                else -> return
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        //更新数据库
        if (this::mSportsInfo.isInitialized) {
            // Calories must be taken before totalTime is bumped, since calories already adds
            // extraSeconds. For example, with totalTime 100 and extraSeconds 20, calories are worked
            // out on 120 and totalTime then becomes 120. The other order would count the 20 twice.
            mSportsInfo.totalCalorie = calories
            mSportsInfo.totalTime += extraSeconds
        }
        // Started without extras, nothing was loaded and there is nothing to store.
        if (!this::mSportsType.isInitialized) return
        val db = SportsAppDatabase.getDatabase()
        // Each cast holds only because onCreate built mSportsInfo with the class that matches the
        // same mSportsType.
        when (mSportsType) {
            SportsType.RUN -> {
                db.runningDao().insert(mSportsInfo as Running)
            }
            SportsType.YOGA -> {
                db.yogaDao().insert(mSportsInfo as Yoga)
            }
            SportsType.HOUSWORK -> {
                db.houseWorkDao().insert(mSportsInfo as HousWork)
            }
            SportsType.TAIJI -> {
                db.taijiDao().insert(mSportsInfo as Taiji)
            }
            SportsType.BADMINTON -> {
                db.badmintonDao().insert(mSportsInfo as Badminton)
            }
            SportsType.SQUAREDANCE -> {
                db.squaredanceDao().insert(mSportsInfo as Squaredance)
            }
            else -> return
        }
    }

}
