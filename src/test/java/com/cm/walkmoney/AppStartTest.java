/*
 * Drives the app's start the way a person would, and asserts each step. startToMain is shared, so
 * other test classes can reach the main screen the same way. With save false they get no pictures.
 * The test itself then opens every configured tab, waits for it to load, and saves a picture of
 * each one.
 */
package com.cm.walkmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.cm.walkmoney.main.MainActivity;
import com.cm.walkmoney.view.TabManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start as a person sees it: the launcher activity from the manifest, the policy
 * dialog, then the main screen with the tabs from config. Saves a picture of each screen under
 * target/screens (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, as the pictures are 1080x1920
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Starts the launcher activity named in the manifest and agrees to the policy. */
    public static MainActivity startToMain(boolean save) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front; the test later checks that the main screen still has
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // This fails if the manifest names no launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("launcher activity", launch);
        // setup takes the splash screen through create, start and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // This runs the work posted during start, which is when the policy dialog appears.
        ShadowLooper.idleMainLooper();
        // The latest dialog must be an androidx AlertDialog, or the cast fails.
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("policy dialog on first run", policy);
        if (save) {
            Screens.save(splash.get(), "splash");
            Screens.save(policy.getWindow().getDecorView(), "policy-dialog", "policy dialog");
        }
        // The positive button is the agree choice.
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first idle handles the click's work. The second moves the clock by the splash's own
        // delay, so its delayed start of the main screen fires.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(splash.get().getDelayTime(), TimeUnit.MILLISECONDS);
        // Robolectric only records this intent, so the main screen is built from it below.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash screen must close itself once the main screen is started.
        assertTrue(splash.get().isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        if (save) Screens.save(activity, "main");
        return activity;
    }

    @Test
    public void launcherGoesThroughPolicyToMainScreenWithConfiguredTabs() throws InterruptedException {
        MainActivity main = startToMain(true);
        assertEquals(PackageManager.PERMISSION_GRANTED,
                main.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION));
        LinearLayout bar = main.findViewById(R.id.ll_main_tabs);
        // The bar holds one child view per configured tab.
        assertEquals(TabManager.INSTANCE.getTabs().size(), bar.getChildCount());
        for (int i = 0; i < bar.getChildCount(); i++) {
            main.selectTab(i);
            assertTrue(bar.getChildAt(i).isSelected());
            for (int step = 0; step < 3; step++) { // the tabs load their data later and on other threads
                Thread.sleep(200);
                // Sleeping lets other threads finish, and idling then runs the results they posted
                // to the main looper.
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            }
            // Each picture is named after its tab's enum name.
            Screens.save(main, "tab-" + TabManager.INSTANCE.getTabs().get(i).name());
        }
    }
}
