/*
 * Listener that receives a reminder key together with its new goal value.
 */
package com.draratia.app.core.reminder;

public interface ReminderListener {

    void onGoalChanged(String key, int goal);
}
