/*
 * Stores a Context for the water reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 * 喝水提醒
 */
public class DrinkAlertConfig {

    private Context context;

    public DrinkAlertConfig(Context context) {
        this.context=context;
    }
}
