package com.cm.walkmoney.utils

object FirstLaunchUtils {
    /** True until the user has agreed to the user agreement. */
    fun isFirstLaunch(): Boolean = !UserAgreementHelper.isAgreed()
}
