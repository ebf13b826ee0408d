/*
 * Base screen for the app's activities. `onCreate` inflates the subclass layout from `getLayoutId`
 * and binds its views with ButterKnife. It then either restarts the app at the splash screen when
 * the activity is being recreated from saved state, or runs the subclass's `initData` and optional
 * window setup. `onDestroy` releases the view bindings before the superclass teardown.
 */
package com.draratia.app.main.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cm.lib.base.CMActivity;

import com.draratia.app.SplashActivity;
import com.draratia.app.utils.ActivityHelper;

public abstract class BaseActivity extends CMActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // The layout must already be set here, because ButterKnife looks the bound views up in the
        // content that `setContentView` just installed.
        unbinder = ButterKnife.bind(this);

        // Restored from saved state: restart the app from the splash screen
        if (savedInstanceState != null) {
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the splash
            // screen starts a fresh stack. `initData` is skipped on this path, so any subclass
            // fields it would set stay null, and `onDestroy` overrides must allow for that.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            initData();

            // Window setup runs after `initData` and only for subclasses that return true from
            // `needsWindowSetup`; the default is false.
            if (needsWindowSetup()) {
                setupWindow();
            }
        }

    }

    protected void setupWindow() {
        ActivityHelper.setupWindow(this);
    }

    protected abstract int getLayoutId();

    protected boolean shouldBindViews() {
        return true;
    }

    protected boolean needsWindowSetup() {
        return false;
    }

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // `unbinder` is set in every `onCreate` before either branch, so here it is null only if
        // `onCreate` failed before binding.
        if (shouldBindViews() && unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroy();
    }
}
