/*
 * Component contract for reading and writing reminder goals by key and a global alert flag,
 * observable through ReminderListener.
 */
package com.draratia.app.core.reminder;

import cm.lib.core.in.BaseComponent;
import cm.lib.core.in.Observable;

public interface ReminderSettings extends BaseComponent, Observable<ReminderListener> {

    void setGoal(String key, int goal);

    int getGoal(String key);

    /**
     * 警报是否可用
     */
    void setAlertEnabled(boolean enabled);

    boolean isAlertEnabled();
}
