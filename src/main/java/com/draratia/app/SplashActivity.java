/*
 * Shows the splash layout and starts the step-counting service when the ongoing setting is on,
 * then fills in the hooks CMSplashActivity calls. Refusing the policy leads through goToMain to
 * MainActivity, and the splash finishes. Once permissions are granted, showSplashAd runs. Agreeing
 * to the policy and requestAd do nothing. The ad key, container, dialog contents and scene return
 * null, the delay is zero, and an empty array asks for no permissions.
 */
package com.draratia.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.ViewGroup;

import cm.logic.tool.CMSplashActivity;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.tracking.SplashTracker;
import com.draratia.app.main.MainActivity;
import com.draratia.app.main.StepCounterService;

/** @noinspection all*/
public class SplashActivity extends CMSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashTracker.trackCreate();

        startStepService();
    }

    /**
     * Runs only when Settings reports the ongoing option as enabled. From Android O on, a service
     * started this way must use startForegroundService; earlier versions use startService. Any
     * exception from starting it is printed, and the splash carries on.
     */
    private void startStepService() {
        if (ComponentFactory.getInstance().createInstance(Settings.class).isOngoingEnabled()) {
            try {
                Intent intent = new Intent(this, StepCounterService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps Back in MainActivity from returning to it.
        finish();
    }

    @Override
    public void onUserRefusePolicy() {
        goToMain();
    }

    @Override
    public void onUserAgreePolicy() {

    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void onSplashPermissionGet() {
        super.onSplashPermissionGet();
        showSplashAd();
    }

    @Override
    public String getSplashAdKey() {
        return null;
    }

    @Override
    public void requestAd() {

    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public long getDelayTime() {
        return 0;
    }

    @Override
    public SpannableString getPermissionDialogContent() {
        return null;
    }

    @Override
    public SpannableString getPolicyDialogContent() {
        return null;
    }

    @Override
    public String getScene() {
        return null;
    }
}
