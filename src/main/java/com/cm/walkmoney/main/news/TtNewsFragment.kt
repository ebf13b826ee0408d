/*
 * Shows the "tt" news page and measures reading time. onResume reports the view and sets
 * startTime, and onPause logs the elapsed milliseconds as "readtime" under the ttnews/finish
 * event. setupView sizes the status-bar spacer using the same 30dp-fallback lookup as
 * NewsFragment.
 */
package com.cm.walkmoney.main.news

import android.view.LayoutInflater
import cm.lib.utils.EventTracker
import cm.lib.utils.JsonUtils
import com.cm.walkmoney.base.BaseFragment
import com.cm.walkmoney.databinding.TtNewsBinding
import com.cm.walkmoney.stats.NewsStats
import com.cm.walkmoney.utils.DensityUtils
import org.json.JSONObject

class TtNewsFragment : BaseFragment<TtNewsBinding>() {

    private val pageName = "view_news_tt"

    /**
     * This is zero until the first onResume. Each resume resets it, so readtime covers only the
     * latest visible span: resumed at 1000 and paused at 4500 gives 3500.
     */
    private var startTime: Long = 0L

    companion object {
        fun newInstance() = TtNewsFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater) = TtNewsBinding.inflate(inflater)

    override fun setupView() {
        val layoutParams = binding.viewStatusBar.layoutParams
        layoutParams.height = getStatusBarHeight()
        binding.viewStatusBar.layoutParams = layoutParams

        initAdView()
    }

    override fun onResume() {
        super.onResume()
        NewsStats.report("tt")
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        JSONObject().apply {
            JsonUtils.put(this, "readtime", System.currentTimeMillis() - startTime)
            EventTracker.log("ttnews", "finish", this)
        }
    }

    private fun initAdView() {
    }

    private fun getStatusBarHeight(): Int {
        var result = DensityUtils.dp2px(30)
        try {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                result = resources.getDimensionPixelSize(id)
            }
        } catch (ignore: Exception) {
        }
        return result
    }
}
