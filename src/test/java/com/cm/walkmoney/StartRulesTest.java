/*
 * Checks three rules at start-up under Robolectric: how the config loader's tab list becomes tabs
 * through TabManager, what refusing the policy dialog on the splash does to the first launch and
 * to the next one, and which objects the factories share. The policy test calls
 * AppStartTest.startToMain to agree and reach MainActivity, and only then starts the splash again.
 */
package com.cm.walkmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.cm.walkmoney.core.MyFactory;
import com.cm.walkmoney.core.WalkCore;
import com.cm.walkmoney.core.config.ConfigLoader;
import com.cm.walkmoney.main.MainActivity;
import com.cm.walkmoney.utils.FirstLaunchUtils;
import com.cm.walkmoney.view.TabManager;
import com.model.base.tab.TabType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.CountDownTimer;
import cm.lib.utils.CoreUtils;
import cm.lib.utils.RouterUtils;

/** The rules the start rests on: config and tabs, the policy's refuse path, the shared factory. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @Test
    public void configReloadReplacesTabsAndTabsWithoutScreenOrTypeAreDropped() throws Exception {
        ConfigLoader loader = WalkCore.getInstance().createInstance(ConfigLoader.class);
        assertEquals(List.of("walk", "sports", "my"), loader.tabList()); // the shipped config

        loader.clear();
        loader.load(new JSONObject("{\"tabs\":[\"my\",\"bogus\",\"money\",\"walk\",\"\"]}"));
        // Loading drops the empty name but keeps unknown names, in config order.
        assertEquals(List.of("my", "bogus", "money", "walk"), loader.tabList());

        // loadTabs may keep only names that map to a TabType with a routed fragment, so of my,
        // bogus, money and walk only my and walk may remain.
        List<TabType> tabs = TabManager.INSTANCE.loadTabs();
        assertFalse(tabs.contains(TabType.money)); // no screen behind it
        int last = -1;
        for (TabType t : tabs) {
            assertTrue(t == TabType.my || t == TabType.walk);
            assertTrue(RouterUtils.getFragment(t == TabType.my ? "/app/UserCenterFragment" : "/step/StepFragment") != null);
            // Config positions must rise along the tab list: for example, my at 0 comes before
            // walk at 3.
            int at = loader.tabList().indexOf(t.name());
            assertTrue("config order kept", at > last);
            last = at;
        }

        loader.clear();
        loader.load(new JSONObject("{}"));
        // An empty object gives no tabs, and the pager provider then has zero pages.
        assertTrue(loader.tabList().isEmpty());
        assertEquals(0, TabManager.INSTANCE.createProvider().getCount());
    }

    @Test
    public void refusingThePolicyOpensMainWithoutAgreeing() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the splash is built, so it is already held when the
        // splash starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling lets the splash show its dialog before the test clicks the negative button.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Refusing still opens MainActivity, but the first-launch mark stays set.
        assertTrue(FirstLaunchUtils.INSTANCE.isFirstLaunch());
        assertEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // once agreed, later starts clear the task and keep NEW_TASK
        AppStartTest.startToMain(false);
        assertFalse(FirstLaunchUtils.INSTANCE.isFirstLaunch());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the looper past the splash delay so the new splash's timed start fires; the
        // delay is read from the first splash.
        ShadowLooper.idleMainLooper(splash.get().getDelayTime(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                again.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void factoriesShareManagersAndCreatePerUseObjectsAnew() {
        // The WalkCore singleton is the same object that CoreUtils hands out as its factory.
        assertSame(WalkCore.getInstance(), CoreUtils.getObjectFactory());
        assertSame(WalkCore.getInstance().createInstance(ConfigLoader.class),
                MyFactory.sInstance.createInstance(ConfigLoader.class));
        // CountDownTimer is built fresh on each request, unlike the shared ConfigLoader.
        assertNotSame(AppComponentsLib.getFactory().createInstance(CountDownTimer.class),
                AppComponentsLib.getFactory().createInstance(CountDownTimer.class));
    }
}
