/*
 * Shows a news page whose setup step is empty and reports a "ks" news view to NewsStats.
 * NewsFragment creates it through newInstance.
 */
package com.cm.walkmoney.main.news

import android.view.LayoutInflater
import com.cm.walkmoney.base.BaseFragment
import com.cm.walkmoney.databinding.KsNewsBinding
import com.cm.walkmoney.stats.NewsStats

class KsNewsFragment : BaseFragment<KsNewsBinding>() {

    private val pageName = "view_news_ks"

    companion object {
        fun newInstance() = KsNewsFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater) = KsNewsBinding.inflate(inflater)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page from another screen reports the view
        // again.
        NewsStats.report("ks")
    }

    override fun setupView() {
    }
}
