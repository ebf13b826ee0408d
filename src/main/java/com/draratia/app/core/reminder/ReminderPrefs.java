/*
 * Stores a goal for each reminder type, plus an alert on/off flag, in the app's default
 * SharedPreferences, and tells registered ReminderListeners when a goal actually changes. Each
 * goal lives under the key type + "_notification_enable". Reads fall back to a fixed default for
 * that type when nothing is stored. The alert flag defaults to true.
 */
package com.draratia.app.core.reminder;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cm.lib.core.im.BaseObservable;

import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.notification.NotificationController;

public class ReminderPrefs extends BaseObservable<ReminderListener> implements ReminderSettings {

    private final SharedPreferences prefs;
    private final NotificationController config;

    String gender = "FEMALE";
    String birthDate = "2000-01-01";
    int height = 165;
    float weight = 60;
    float targetWeight = 50;

    public ReminderPrefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
        config = ComponentFactory.getInstance().createInstance(NotificationController.class);
    }

    @Override
    public void setGoal(String type, int goal) {
        // The comparison is against getGoal, which already includes the default, so setting the
        // default value for an unstored type writes nothing and fires no event.
        int value = getGoal(type);
        if (goal != value) {
            prefs.edit().putInt(type + "_notification_enable", goal).apply();

            // apply() updates the in-memory preferences at once, so a listener that calls getGoal
            // here already sees the new goal.
            notifyListeners(listener -> listener.onGoalChanged(type, goal));
        }
    }

    @Override
    public int getGoal(String type) {
        int defaultValue = defaultGoal(type);
        return prefs.getInt(type + "_notification_enable", defaultValue);
    }

    private int defaultGoal(String type) {
        // 喝水间隔
        if (TextUtils.equals(type, "pull_drink")) {
            return 8;
        }
        // 吃水果
        if (TextUtils.equals(type, "pull_fruit")) {
            return 200;
        }
        // 深呼吸
        if (TextUtils.equals(type, "pull_breath")) {
            return 1;
        }
        // 站直挺腰
        if (TextUtils.equals(type, "pull_plank")) {
            return 1;
        }
        // 运动颈椎
        if (TextUtils.equals(type, "pull_neck")) {
            return 1;
        }
        // 科学拉伸
        if (TextUtils.equals(type, "pull_stretch")) {
            return 1;
        }
        // 良好睡眠
        if (TextUtils.equals(type, "tips_sleep")) {
            // This default is eight hours in milliseconds: 8 * 60 * 60 * 1000 = 28,800,000.
            return 8 * 60 * 60 * 1000;
        }
        // Any type not listed gets -1, which getGoal returns when nothing is stored for that type.
        return -1;
    }

    @Override
    public void setAlertEnabled(boolean enabled) {
        if(prefs == null) {
            return;
        }
        prefs.edit().putBoolean("alert_status", enabled).apply();
    }

    @Override
    public boolean isAlertEnabled() {
        if(prefs == null) {
            return true;
        }
        // With no stored value, alerts count as enabled.
        return prefs.getBoolean("alert_status", true);
    }
}
