/*
 * Collects feedback. On submit, it checks that contact and description are non-empty, showing a
 * toast naming the missing field if not, then records the click, shows a thank-you toast and goes
 * back. It also registers a SettingListener on settingMgr tied to this activity; a success result
 * thanks the user and leaves, and a failure shows a retry message.
 */
package com.cm.walkmoney.main.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import cm.logic.utils.ToastUtils
import com.cm.walkmoney.base.BaseActivity
import com.cm.walkmoney.core.MyFactory
import com.cm.walkmoney.core.setting.SettingListener
import com.cm.walkmoney.core.setting.SettingManager
import com.cm.walkmoney.databinding.SuggestBinding
import com.cm.walkmoney.stats.ClickStats
import com.cm.walkmoney.utils.ToastHelper

class SuggestActivity : BaseActivity<SuggestBinding>() {
    override fun inflateBinding(inflater: LayoutInflater) = SuggestBinding.inflate(inflater)

    /**
     * Created lazily on first use, which is the observe call in onCreate.
     */
    private val settingMgr by lazy {
        MyFactory.sInstance.createInstance(SettingManager::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnSubmit.setOnClickListener {
            onSubmitClick()
        }

        settingMgr.observe(this, object : SettingListener {

            override fun onResult(success: Boolean) {
                if (success) {
                    ToastHelper.show("我们已经收到您的反馈，感谢对我们支持")
                    onBackPressed()
                } else {
                    ToastUtils.show("请检查网络或稍后重试\n <- _ ->")
                }
            }
        })
    }

    private fun onSubmitClick() {
        val contact = binding.edtConnect.text
        // isEmpty treats both null and zero-length text as missing, so whitespace-only input
        // passes.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.show("请填写联系方式")
            return
        }

        val suggest = binding.edtDescribe.text
        if (TextUtils.isEmpty(suggest)) {
            ToastUtils.show("请填写问题描述")
            return
        }
        ClickStats.onSubmitClick()
        ToastHelper.show("我们已经收到您的反馈，感谢对我们支持")
        onBackPressed()
    }
}
