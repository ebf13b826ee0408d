/*
 * Contract for the stored user profile, goals, badge levels and app flags, with SettingsListener
 * callbacks for the values whose changes are announced.
 */
package com.draratia.app.core.profile;

import cm.lib.core.in.g;
import cm.lib.core.in.i;

public interface Settings extends g, i<Settings.SettingsListener> {

    boolean isHeightWeightSet();
    void setHeightWeightSet(boolean isSet);
    void setEveryDayReachTime(long time);
    long getEveryDayReachTime();

    int getEveryDayStepBadge();
    void setEveryDayStepBadge(int level);

    int getTotalDistanceBadge();
    void setTotalDistanceBadge(int level);

    int getEveryDayReachBadge();
    void setEveryDayReachBadge(int level);

    int getEveryDayReach();
    void setEveryDayReach(int reach);

    int getCurrentLevel();
    void setCurrentLevel(int level);

    int getPlanStep();
    void setPlanStep(int planStep);

    int getUserHeight();
    void setUserHeight(int centimeters);

    int getUserHeightUnit();
    void setUserHeightUnit(int unit);

    float getUserWeight();
    void setUserWeight(float kilograms);

    int getUserWeightUnit();
    void setUserWeightUnit(int unit);

    int getUserDistanceUnit();
    void setUserDistanceUnit(int unit);

    boolean isOngoingEnabled();
    void setOngoingEnabled(boolean on);

    /**
     * Both calculations derive their figures from a step count alone; the implementation supplies
     * height and weight itself.
     */
    float calculateDistance(int step);
    float calculateCalories(int step);
    void setNeedToUnlockPage(boolean need);

    boolean isNeedToUnlockPage();

    boolean isShowRateUsDialog();

    void setShowRateUsDialog(boolean show);

    boolean isAllBadgeUnlocked();

    void setAllBadgeUnlocked(boolean unlocked);

    boolean isAllTotalBadgeUnlocked();

    void setAllTotalBadgeUnlocked(boolean unlocked);

    boolean isSiObtained();

    void setSiObtained(boolean gotIt);

    /**
     * Only a getter and an increment are declared for this count, and there is no setter.
     */
    int getNumForRateUs();
    void incrementNumForRateUs();

    boolean isShouldS1();
    void setShouldS1(boolean s1);

    /**
     * Only the last two callbacks have default empty bodies, so an implementer must supply the
     * first four or extend SettingsAdapter.
     */
    public interface SettingsListener {
        void onPlanStepChanged(int planStep);
        void onUserHeightChanged(int centimeters);
        void onUserWeightChanged(float kilograms);
        void onUserDistanceUnitChanged(int unit);
        default void onOngoingEnabledChanged(boolean on) {
        }
        default void onHeightWeightSetChanged(boolean isSet) {
        }
    }

    /**
     * Gives empty bodies to the four callbacks that lack defaults, so a subclass overrides only
     * the ones it needs. Being abstract, it is used only through a subclass.
     */
    public static abstract class SettingsAdapter implements SettingsListener {

        @Override
        public void onPlanStepChanged(int planStep) {
        }

        @Override
        public void onUserHeightChanged(int centimeters) {
        }

        @Override
        public void onUserWeightChanged(float kilograms) {
        }

        @Override
        public void onUserDistanceUnitChanged(int unit) {
        }
    }

}
