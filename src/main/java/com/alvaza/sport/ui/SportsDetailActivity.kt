/*
 * Runs one workout session screen. The header takes its title, description and a SportsType-chosen
 * background from the launching intent, and a start/pause button drives a timer.
 * SportsCalculateHotUtils and SportsTimerUtils are both added as lifecycle observers of the
 * activity. On each tick the seconds value is written to extraSeconds on the calorie helper, which
 * then supplies the formatted total time and the calorie text.
 */
package com.alvaza.sport.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cm.lib.utils.onDebouncedClick
import com.alvaza.sport.R
import com.alvaza.sport.exercise.SportsDetailBinding
import com.alvaza.sport.ui.ext.SportsCalculateHotUtils
import com.alvaza.sport.ui.ext.SportsTimerUtils
import com.alvaza.sport.ui.ext.formatDuration
import com.model.base.base.BaseActivity
import com.model.base.utils.StatusBarUtils

class SportsDetailActivity : BaseActivity<SportsDetailBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): SportsDetailBinding {
        return SportsDetailBinding.inflate(inflater)
    }

    /**
     * 运动计时器
     */
    lateinit var mSportsTimerUtils: SportsTimerUtils

    /**
     * This is read by the tick callback and by both launchWhenCreated blocks, so it must be
     * assigned before any of them runs.
     */
    lateinit var sportsCalculateHotUtils: SportsCalculateHotUtils
    override fun initView() {
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBar(this, false)
        // 给表头设置字体
        viewBinding.tvTime.typeface = Typeface.createFromAsset(assets, "fonts/sports_font.otf")
        //运动详情页头部信息显示(背景图，运动名称和提示文案)
        showInfo()
        //给控件添加点击事件
        initListeners()
        //创建卡路里计算响应类
        sportsCalculateHotUtils = SportsCalculateHotUtils(this@SportsDetailActivity)
        //让响应类生命周期和当前Activity 绑定
        lifecycle.addObserver(sportsCalculateHotUtils)

        // Shows the helper's total time once the lifecycle is at least CREATED, before the first
        // tick arrives.
        lifecycleScope.launchWhenCreated {
            viewBinding.tvTime.text = formatDuration(sportsCalculateHotUtils.totalSeconds)
        }

        //创建定时器
        mSportsTimerUtils = SportsTimerUtils { seconds ->
            sportsCalculateHotUtils.extraSeconds = seconds
            viewBinding.tvTime.text = formatDuration(sportsCalculateHotUtils.totalSeconds)
            viewBinding.tvCalorie.text = sportsCalculateHotUtils.calories.toString() + " 卡"
        }
        // 设置定时器生命周期跟随
        lifecycle.addObserver(mSportsTimerUtils)
    }

    /**
     * True while the timer is not running. A click starts the timer when true and pauses it when
     * false, then flips the flag.
     */
    var idle = true
    private fun initListeners() {
        viewBinding.ibToggle.onDebouncedClick {
            if (idle) {
                //设置图标为停止
                viewBinding.ibToggle.setImageResource(R.drawable.sports_stop_bg)
                //更新文字
                viewBinding.tvToggle.text = "暂停"
                //启动定时器
                mSportsTimerUtils.startTimer() // 使用 startTimer() 方法启动计时器
            } else {
                //设置图标为开始
                viewBinding.ibToggle.setImageResource(R.drawable.sports_start_bg)
                //更新文字
                viewBinding.tvToggle.text = "开始"
                //暂停定时器
                mSportsTimerUtils.pauseTimer()
            }
            //更新状态位
            idle = !idle
        }

        viewBinding.ivBack.setOnClickListener { finish() }
    }


    private fun showInfo() {
        //默认设置按钮为开始视图
        viewBinding.ibToggle.setImageResource(R.drawable.sports_start_bg)
        viewBinding.tvToggle.text = "开始"
        // Without extras, the header texts and background keep their layout values; missing
        // strings become empty text.
        val extras = intent.extras
        if (extras != null) {
            //给头部标题设置显示值
            viewBinding.tvTitle.text = extras.getString("titel") ?: ""
            //给头部的详情设置显示值
            viewBinding.tvDesc.text = extras.getString("desc") ?: ""
            //给头部的背景图片赋值
            when (extras.getParcelable<SportsType>("type")) {
                SportsType.RUN -> viewBinding.ivBg.setImageResource(R.drawable.sports_bg_runing)
                SportsType.HOUSWORK -> viewBinding.ivBg.setImageResource(R.drawable.sports_bg_hous_work)
                SportsType.YOGA -> viewBinding.ivBg.setImageResource(R.drawable.sports_bg_yoga)
                SportsType.TAIJI -> viewBinding.ivBg.setImageResource(R.drawable.sports_bg_taiji)
                SportsType.BADMINTON -> viewBinding.ivBg.setImageResource(R.drawable.sports_bg_badminton)
                SportsType.SQUAREDANCE -> viewBinding.ivBg.setImageResource(R.drawable.sports_bg_square_dance)
                else -> {}
            }
        }
        // The calorie text is also set once here at start, before any tick.
        lifecycleScope.launchWhenCreated {
            viewBinding.tvCalorie.text = sportsCalculateHotUtils.calories.toString() + " 卡"
        }
    }
}
