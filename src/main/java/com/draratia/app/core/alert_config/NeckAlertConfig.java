/*
 * Stores a Context for the neck exercise reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 * 颈椎操提醒
 */
public class NeckAlertConfig {

    private Context context;

    public NeckAlertConfig(Context context) {
        this.context=context;
    }
}
