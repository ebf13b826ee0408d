/*
 * agree stores the flag before calling PrivacyPolicyHandler.onAgreed, so isAgreed already returns
 * true there; with no stored value it returns false.
 */
package com.cm.walkmoney.utils

import android.app.Application
import cm.lib.utils.SpUtils
import com.cm.walkmoney.core.policy.PrivacyPolicyHandler

object UserAgreementHelper {
    const val KEY_AGREED = "user_agreement_agreed"

    fun agree(app: Application) {
        SpUtils.putBoolean(KEY_AGREED, true)
        PrivacyPolicyHandler.onAgreed()
    }

    fun isAgreed(): Boolean = SpUtils.getBoolean(KEY_AGREED, false)
}
