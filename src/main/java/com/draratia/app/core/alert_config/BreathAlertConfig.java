/*
 * Stores a Context for the deep-breath reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 * 深呼吸提醒
 */
public class BreathAlertConfig {

    private Context context;

    public BreathAlertConfig(Context context) {
        this.context=context;
    }
}
