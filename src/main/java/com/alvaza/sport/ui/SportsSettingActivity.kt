/*
 * Shows the sport settings screen bound to SportViewModel, loads its data, and returns the saved
 * setting to the caller as an activity result.
 */
package com.alvaza.sport.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.alvaza.sport.core.SportViewModel
import com.alvaza.sport.exercise.SportBindingBase
import com.model.base.utils.StatusBarUtils

class SportsSettingActivity : DataBindingActivity<SportBindingBase>() {

    val viewModel: SportViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): SportBindingBase {
        return SportBindingBase.inflate(inflater)
    }

    override fun initDataBindingView() {
        StatusBarUtils.setTransparentStatusBar(this)

        dataBinding.viewModel = viewModel

        viewModel.loadData()
        bindListeners()
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun bindListeners() {
        // Closing finishes without setResult, so the caller receives RESULT_CANCELED.
        dataBinding.ivClose.setOnClickListener { onBackClick(it) }
        dataBinding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(view: View) {
        viewModel.saveSetting {
            val intent = Intent()
            // The callback argument is cast to Parcelable and stored under key "data"; a value
            // that is not Parcelable throws ClassCastException here.
            intent.putExtra("data", it as Parcelable)
            setResult(Activity.RESULT_OK, intent)
            // finish runs only inside the callback, so the screen stays open until saveSetting
            // invokes it.
            finish()
        }
    }


}
