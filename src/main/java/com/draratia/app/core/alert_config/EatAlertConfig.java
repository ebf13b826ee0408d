/*
 * Stores a Context for the healthy eating reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 * 健康饮食提醒
 */
public class EatAlertConfig {

    private Context context;

    public EatAlertConfig(Context context) {
        this.context=context;
    }
}
