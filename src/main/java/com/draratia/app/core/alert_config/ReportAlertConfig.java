/*
 * Stores a Context for the report reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 *  汇报提醒
 */
public class ReportAlertConfig {

    private Context context;

    public ReportAlertConfig(Context context) {
        this.context=context;
    }
}
