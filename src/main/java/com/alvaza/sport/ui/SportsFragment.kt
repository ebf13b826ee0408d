/*
 * Hosts the main sports screen. It hides the ivSetting and tvFontSize views, attaches listeners,
 * applies saved button-visibility settings from the database, and refreshes the summary half a
 * second after every resume. Settings returned from a launched activity with RESULT_OK go through
 * the same updateButtonVisibility call.
 */
package com.alvaza.sport.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import cm.logic.utils.gone
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.exercise.SportsFragmentBinding
import com.alvaza.sport.ui.ext.initListener
import com.alvaza.sport.ui.ext.refreshSummary
import com.alvaza.sport.ui.ext.updateButtonVisibility
import com.model.base.base.BaseFragment

class SportsFragment : BaseFragment<SportsFragmentBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): SportsFragmentBinding {
        return SportsFragmentBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.ivSetting.gone()
        viewBinding.tvFontSize.gone()
        initListener(viewBinding)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // The delayed refresh checks isAdded because the fragment may have been detached during
        // the 500 ms wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (this@SportsFragment.isAdded) {
                refreshSummary(viewBinding)
            }
        }, 500)
    }

    private fun initUI() {
        lifecycleScope.launchWhenCreated {
            val db = SportsAppDatabase.getDatabase()
            // If no setting is stored, no visibility update is made and the layout defaults
            // remain.
            db.sportsSettingDao().getSetting()?.let { updateButtonVisibility(it, viewBinding) }
        }
    }

    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate because activity result launchers must be registered
        // before the fragment is started.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {

                    // The data extra may be absent, in which case null is passed through as it is.
                    updateButtonVisibility(it.getParcelableExtra("data"), viewBinding)
                }
            }
        }
    }
}
