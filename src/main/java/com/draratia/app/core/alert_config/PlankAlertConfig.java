/*
 * Stores a Context for the plank reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 * 平板支撑提醒
 */
public class PlankAlertConfig {

    private Context context;

    public PlankAlertConfig(Context context) {
        this.context=context;
    }
}
