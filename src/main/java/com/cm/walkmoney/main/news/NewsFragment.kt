/*
 * Hosts one of two news pages in a child container: setupView sizes a status-bar spacer, reads a
 * type string from the arguments and swaps KsNewsFragment or TtNewsFragment into fl_container. The
 * status bar height comes from the platform dimen resource, with a 30dp fallback, and also sets
 * the header's minimum height. initViews attaches a lifecycle observer that records time spent on
 * the page.
 */
package com.cm.walkmoney.main.news

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.cm.walkmoney.R
import com.cm.walkmoney.base.BaseFragment
import com.cm.walkmoney.databinding.NewsBinding
import com.cm.walkmoney.utils.DensityUtils
import com.cm.walkmoney.utils.PageTimeRecordObserver
import com.cm.walkmoney.utils.PageTimeTracker
import com.google.android.material.appbar.AppBarLayout

class NewsFragment : BaseFragment<NewsBinding>() {

    private var newsType = ""

    companion object {}

    override fun inflateBinding(inflater: LayoutInflater) = NewsBinding.inflate(inflater)

    override fun setupView() {
        val layoutParams = binding.viewStatusBar.layoutParams
        layoutParams.height = getStatusBarHeight()
        binding.viewStatusBar.layoutParams = layoutParams

        loadNewsType()

        initViews()
    }

    private fun loadNewsType() {
        arguments?.let {
            // Without arguments or the key, newsType stays empty. Only the two exact strings below
            // add a child, and any other value leaves the container empty.
            newsType = it.getString("key1", "")
        }
        when {
            newsType == "KS_NEWS" -> {
                replaceFragment(KsNewsFragment.newInstance())
            }
            newsType == "TT_NEWS" -> {
                replaceFragment(TtNewsFragment.newInstance())
            }
        }
    }

    private fun replaceFragment(fragment: Fragment?) {
        if (fragment == null) return
        childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    private fun initViews() {
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _: AppBarLayout?, _: Int -> })

        binding.headerLayout.minimumHeight = getStatusBarHeight()

        lifecycle.addObserver(PageTimeRecordObserver(null, PageTimeTracker.getInstance()))
    }

    private fun getStatusBarHeight(): Int {
        // This value is kept when the lookup finds no id (0) or throws.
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
