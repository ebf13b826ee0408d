/*
 * Sets up the app process. When the class loads, its companion registers default refresh header
 * and footer factories and runs EarlyInit once. onCreate stores the instance and initializes
 * WalkCore as the object factory before the base onCreate. Umeng, ARouter, the SDK initializer,
 * the module delegate and the init listener are set up in the main process only, and LateInit runs
 * in every process. loadConfig swaps the ConfigLoader contents for the latest JSON config.
 */
package com.cm.walkmoney

import android.content.Context
import cm.lib.utils.CoreUtils
import cm.lib.utils.FlagUtils
import cm.lib.utils.ProcessUtils
import cm.logic.CMLogicFactory
import cm.logic.tool.CMApplication
import cm.logic.utils.CMInitConfig
import cm.logic.utils.UtilsLogic
import cm.tt.cmmediationchina.CMMediationFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.support.sdk.startup.EarlyInit
import com.support.sdk.startup.LateInit
import com.support.sdk.startup.LateInitOption
import com.cm.walkmoney.core.WalkCore
import com.cm.walkmoney.core.config.ConfigLoader
import com.cm.walkmoney.core.policy.PrivacyPolicyHandler
import com.cm.walkmoney.utils.SdkInitializer
import com.model.base.ModelBaseApplication
import com.model.base.utils.ModuleFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.core.init.`in`.IInitMgr
import cm.logic.core.init.`in`.IInitMgrListener

class HApplication : CMApplication() {

    companion object {
        /**
         * Set only inside the main-process branch of onCreate, so it stays null in every other
         * process.
         */
        var appDelegate: ModelBaseApplication? = null
            private set

        /**
         * Assigned first thing in onCreate; SplashActivity reads it when the user agrees to the
         * policy.
         */
        lateinit var instance: HApplication
            private set


        /**
         * Runs once, when the class is first initialized, which is before any instance's onCreate.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                createHeader(
                    context,
                    layout
                )
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                createFooter(
                    context,
                    layout
                )
            }
            EarlyInit.run()
        }

        /**
         * Called for each refresh layout that has no header of its own, and returns a new
         * ClassicsHeader every time.
         */
        private fun createHeader(context: Context, layout: RefreshLayout?): RefreshHeader {
            layout?.b(R.color.white)
            return ClassicsHeader(context)
        }

        private fun createFooter(context: Context, layout: RefreshLayout?): RefreshFooter {
            return ClassicsFooter(context).a(20f)

        }
    }

    override fun getInitConfig(): CMInitConfig {
        return CMInitConfig(
            false,
            "api.app.example",
            "YOUR_APP_SECRET",
            "VIVO",
            "campaign_1",
            "c2",
            false
        )
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs right after the base context is attached, before any onCreate code.
        UtilsLogic.setIsLocalLogOn(this, false)
    }

    override fun onCreate() {
        instance = this

        // WalkCore is initialized and set as the object factory before super.onCreate, so it is
        // already in place when CMApplication.onCreate runs.
        WalkCore.getInstance().init(this)
        CoreUtils.setObjectFactory(WalkCore.getInstance())

        super.onCreate()

        if (ProcessUtils.isMainProcess(this)) {
            UMConfigure.setLogEnabled(false)
            // preInit always runs in the main process, but the full init and automatic page
            // collection run only while "umengFlag" is enabled.
            UMConfigure.preInit(
                getApplicationContext(),
                "",
                "VIVO"
            ) // 参数依次为上下文、友盟后台注册的appkey、渠道
            if (FlagUtils.isEnabled("umengFlag")) {
                UMConfigure.init(
                    getApplicationContext(),
                    "",
                    "VIVO",
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
                )
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            }

            // If setup throws, the stack trace is printed and init is tried once more; a second
            // failure escapes onCreate.
            try {
                if (CMMediationFactory.sDebug) {
                    ARouter.d()
                    ARouter.b()
                    ARouter.e()
                }

                ARouter.init(getApplication())
            } catch (e: Exception) {
                e.printStackTrace()

                ARouter.b()
                ARouter.init(getApplication())
            }

            SdkInitializer.init(this)
            appDelegate = ModuleFactory.create(this, ModelBaseApplication::class.java, "ModelApplication")
            appDelegate?.onApplicationCreate(this)

            val initMgr = CMLogicFactory.getInstance()
                .createInstance(IInitMgr::class.java)
            // After SDK init, the delegate is told about policy agreement and the privacy handler
            // is registered with an empty callback.
            initMgr.setListener(object : IInitMgrListener {
                override fun onInitSdk() {
                    appDelegate?.onAgreePolicy(this@HApplication)
                    PrivacyPolicyHandler.register { }
                }
            })
        }
        // Runs in every process, after the main-process block.
        LateInit.run()
        LateInitOption.set("")
    }

    override fun requestAd() {

    }

    /**
     * fromCache is not used. With no config, the method returns and the loader keeps its old
     * contents; otherwise it is cleared before loading, so no keys from the previous config
     * remain.
     */
    override fun loadConfig(fromCache: Boolean) {
        //load json config
        val configMgr = CMLogicFactory.getInstance()
            .createInstance(IConfigMgr::class.java)
        val json = configMgr.config?: return
        val loader = WalkCore.getInstance().createInstance(ConfigLoader::class.java)
        loader.clear()
        loader.load(json)
    }
}
