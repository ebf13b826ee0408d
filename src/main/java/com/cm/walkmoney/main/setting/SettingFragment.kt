/*
 * Wires the settings list: each item reports its click to ClickStats, then opens About or Suggest,
 * or hands share and rate to FirstLaunchUtils with the host activity. The personalized
 * recommendation row is hidden during setup. settingManager and configLoader are obtained from
 * MyFactory when the fragment is constructed.
 */
package com.cm.walkmoney.main.setting

import android.content.Intent
import android.view.LayoutInflater
import cm.lib.utils.ViewUtils
import com.cm.walkmoney.base.BaseFragment
import com.cm.walkmoney.core.MyFactory
import com.cm.walkmoney.core.config.ConfigLoader
import com.cm.walkmoney.core.setting.SettingManager
import com.cm.walkmoney.databinding.SettingBinding
import com.cm.walkmoney.stats.ClickStats
import com.cm.walkmoney.utils.FirstLaunchUtils

class SettingFragment : BaseFragment<SettingBinding>() {

    private val settingManager = MyFactory.sInstance.createInstance(SettingManager::class.java)

    private val configLoader = MyFactory.sInstance.createInstance(ConfigLoader::class.java)

    companion object {
    }

    override fun inflateBinding(inflater: LayoutInflater) = SettingBinding.inflate(inflater)

    override fun setupView() {
        // Any exception thrown while starting the activity is swallowed, so a failed launch still
        // records the click.
        binding.itemAbout.onClickListener = {
            ClickStats.onAboutClick()
            try {
                startActivity(Intent(activity, AboutActivity::class.java))
            } catch (ignore: Exception) {
            }
        }

        binding.itemSuggest.onClickListener = {
            ClickStats.onFeedbackClick()
            try {
                startActivity(Intent(activity, SuggestActivity::class.java))
            } catch (ignore: Exception) {
            }
        }

        // The activity may be null once the fragment is detached, and it is passed on as is.
        binding.itemShare.onClickListener = {
            ClickStats.onShareClick()

            FirstLaunchUtils.share(activity)
        }

        binding.itemRate.onClickListener = {
            ClickStats.onRateClick()

            FirstLaunchUtils.rate(activity)
        }

        // 隐藏个性化推荐入口
        ViewUtils.hide(binding.viewPersonalizedRecommendation)

    }
}
