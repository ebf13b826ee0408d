/*
 * Hosts SettingsFragment in the fl_container view, reusing a fragment already registered under the
 * "fragment_settings" tag when one is found.
 */
package com.draratia.app.main.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draratia.app.R;
import com.draratia.app.main.base.BaseActivity;
import com.model.base.utils.StatusBarUtils;

public class SettingsActivity extends BaseActivity {
    @Override
    protected void initData() {
        StatusBarUtils.setLightStatusBar(this, false);
        StatusBarUtils.setTransparentStatusBar(this);
        FragmentManager manager = getSupportFragmentManager();
        // Looking up by tag finds a fragment the manager already holds, such as after recreation,
        // so replace reuses it instead of adding a second instance.
        Fragment fragment = manager.findFragmentByTag("fragment_settings");
        if (fragment == null) {
            fragment = new SettingsFragment();
        }
        manager.beginTransaction().replace(R.id.fl_container, fragment, "fragment_settings").commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }
}
