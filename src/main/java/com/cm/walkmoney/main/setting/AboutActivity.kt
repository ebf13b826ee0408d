/*
 * Shows a fixed version label, sends clicks on the log switch view to a single LogSwitch kept for
 * the screen's lifetime, and closes when the title bar's close control is tapped.
 */
package com.cm.walkmoney.main.setting

import android.view.LayoutInflater
import com.cm.walkmoney.base.BaseActivity
import com.cm.walkmoney.databinding.AboutBinding
import com.cm.walkmoney.utils.LogSwitch

class AboutActivity : BaseActivity<AboutBinding>() {

    override fun inflateBinding(inflater: LayoutInflater) = AboutBinding.inflate(inflater)

    override fun setupView() {
        val logSwitch = LogSwitch()
        binding.logSwitchView.setOnClickListener { logSwitch.onClick(it) }

        binding.tvVersion.text = "1.0.1"

        binding.titleBar.setOnClickCloseListener { finish() }
    }
}
