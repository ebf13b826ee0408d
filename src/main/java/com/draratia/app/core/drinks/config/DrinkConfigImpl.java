/*
 * Reads the total drink count from default shared preferences and falls back to 12 when the key
 * has never been written.
 */
package com.draratia.app.core.drinks.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cm.lib.core.im.ListenerHostBase;

import com.draratia.app.core.ComponentFactory;

public class DrinkConfigImpl extends ListenerHostBase<Object> implements DrinkConfig {

    /**
     * Static and created on the first read, so it is shared by all instances and the application
     * context is needed only then.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
        }
        return prefs;
    }

    @Override
    public int getDrinkCount() {
        return getPrefs().getInt("sp_key_all_drink_count", 12);
    }
}
