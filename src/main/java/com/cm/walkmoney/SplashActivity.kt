/*
 * Splash screen built on CMSplashActivity. It supplies the layout, ad container, dialog texts,
 * permissions, ad key and a 2000 ms delay. Denied permissions are treated like granted ones, so
 * the splash ad still shows, and refusing the policy goes straight to the main screen. goToMain
 * passes the notification, shortcut and source extras on to MainActivity.
 */
package com.cm.walkmoney

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.FrameLayout
import cm.logic.tool.CMSplashActivity
import com.cm.walkmoney.main.MainActivity
import com.cm.walkmoney.utils.FirstLaunchUtils
import com.cm.walkmoney.utils.UserAgreementHelper

class SplashActivity : CMSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    /**
     * Looked up on each read, so it is null before setContentView or if the layout has no fl_ad.
     */
    val adContainer: FrameLayout?
        get() = findViewById(R.id.fl_ad)

    override fun getContainer(): ViewGroup? {
        return adContainer
    }

    override fun requestAd() {
    }

    override fun getPermissionDialogContent(): SpannableString {
        return SplashDialogContent.getPermissionDialogContent()
    }

    override fun goToMain() {
        val key = "notification_wifi_status"
        // 通知栏跳转的值
        val type = intent?.getIntExtra(key, -1)
        // 从哪个渠道启动
        val from = intent?.getStringExtra("from")
        val intent = Intent(this, MainActivity::class.java)
        // -1 is the "absent" default, so the notification value is forwarded only when the launch
        // intent had one.
        if (type != -1) {
            intent.putExtra(key, type)
        }
        // Assigning flags replaces any earlier ones; CLEAR_TASK only takes effect alongside the
        // NEW_TASK added below, so on later launches the old task is cleared.
        if (!FirstLaunchUtils.isFirstLaunch()) {
            // 不是第一次启动,加上这个flag
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The local val shadows the activity's intent, which is why getIntent() is used to read
        // the shortcut; -1 is forwarded when there is none.
        intent.putExtra("function_shortcut", getIntent().getIntExtra("function_shortcut", -1))
        intent.putExtra("from", from)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun getPermissions(): Array<String> {
        return SplashDialogContent.permissions
    }

    override fun onSplashPermissionGet() {
        super.onSplashPermissionGet()
        showSplashAd()
    }

    override fun getSplashAdKey(): String {
        return "splash_ad"
    }

    override fun getPolicyDialogContent(): SpannableString {
        return SplashDialogContent.getPolicyDialogContent()
    }

    override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
        // Denial takes the same path as a grant, so startup goes on without the permissions.
        onSplashPermissionGet()
    }

    override fun onPermissionRation(deniedPermissions: MutableList<String>?) {
        onSplashPermissionGet()
    }

    override fun onUserAgreePolicy() {
        UserAgreementHelper.agree(HApplication.instance)
    }

    override fun onUserRefusePolicy() {
        goToMain()
    }

    override fun getDelayTime(): Long {
        return 2000
    }
}
