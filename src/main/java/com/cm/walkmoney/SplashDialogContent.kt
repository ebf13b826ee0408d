/*
 * Supplies the runtime permission list and the texts of the splash permission and policy dialogs.
 * Each text is the title, a blank line, and then the body, with only the title in bold.
 */
package com.cm.walkmoney

import android.Manifest
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

object SplashDialogContent {
    val permissions: Array<String> = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)

    fun getPermissionDialogContent(): SpannableString =
        titled("权限说明", "为了统计您的步数，需要获取身体活动权限。")

    fun getPolicyDialogContent(): SpannableString =
        titled("用户协议与隐私政策", "请您阅读并同意《用户协议》和《隐私政策》后开始使用。我们仅在本机记录您的步数与运动数据。")

    private fun titled(title: String, body: String): SpannableString {
        val text = SpannableString("$title\n\n$body")
        // The end index is exclusive, so a 4-character title bolds indices 0 to 3 and leaves the
        // two newlines and the body plain.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
