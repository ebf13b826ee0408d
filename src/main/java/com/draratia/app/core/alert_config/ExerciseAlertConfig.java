/*
 * Stores a Context for the exercise reminder and has no other behaviour.
 */
package com.draratia.app.core.alert_config;

import android.content.Context;

/**
 * 运动提醒
 */
public class ExerciseAlertConfig {

    private Context context;

    public ExerciseAlertConfig(Context context) {
        this.context=context;
    }
}
