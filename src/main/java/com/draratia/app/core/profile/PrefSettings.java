/*
 * Backs Settings with the app's default SharedPreferences. Each getter reads one key with a fixed
 * fallback, and each setter writes it with apply(). Height and weight are also cached in fields,
 * filled in the constructor and refreshed by their setters, and calculateDistance and
 * calculateCalories read only that cache. Six setters (height/weight flag, plan step, height,
 * weight, distance unit and ongoing flag) also pass a lambda calling the matching SettingsListener
 * method to a. The other setters only write the value.
 */
package com.draratia.app.core.profile;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cm.lib.core.im.f;

import com.draratia.app.core.ComponentFactory;

public class PrefSettings extends f<Settings.SettingsListener> implements Settings {

    private SharedPreferences preferences;
    /**
     * Cached height and weight are kept in step only by setUserHeight and setUserWeight. A write
     * to "user_height" or "user_weight" by any other route is not seen here until a new instance
     * is constructed.
     */
    private int userHeight;
    private float userWeight;

    public PrefSettings() {
        preferences = PreferenceManager.getDefaultSharedPreferences(ComponentFactory.getAppContext());
        // preferences must be assigned before these two reads, because both getters go through it.
        userHeight = getUserHeight();
        userWeight = getUserWeight();
    }

    @Override
    public boolean isHeightWeightSet() {
        return preferences.getBoolean("state_set_height_weight", false);
    }

    @Override
    public void setHeightWeightSet(boolean isSet) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called straight after sees the new value. The lambda reaches a only after
        // the value is stored.
        preferences.edit().putBoolean("state_set_height_weight", isSet).apply();
        a(listener -> listener.onHeightWeightSetChanged(isSet));
    }

    @Override
    public long getEveryDayReachTime() {
        // Returns -1 until setEveryDayReachTime is first called.
        return preferences.getLong("every_day_reach_time", -1L);
    }

    @Override
    public void setEveryDayReachTime(long time) {
        preferences.edit().putLong("every_day_reach_time", time).apply();
    }

    @Override
    public int getEveryDayStepBadge() {
        // The fallback numbers in these getters are returned only while the key has never been
        // written.
        return preferences.getInt("every_day_step_badge", 1);
    }

    @Override
    public void setEveryDayStepBadge(int level) {
        preferences.edit().putInt("every_day_step_badge", level).apply();
    }

    @Override
    public int getTotalDistanceBadge() {
        return preferences.getInt("total_distance_badge", 9);
    }

    @Override
    public void setTotalDistanceBadge(int level) {
        preferences.edit().putInt("total_distance_badge", level).apply();
    }

    @Override
    public int getEveryDayReachBadge() {
        return preferences.getInt("every_day_reach_badge", 18);
    }

    @Override
    public void setEveryDayReachBadge(int level) {
        preferences.edit().putInt("every_day_reach_badge", level).apply();
    }

    @Override
    public int getEveryDayReach() {
        return preferences.getInt("every_day_reach", 0);
    }

    @Override
    public void setEveryDayReach(int reach) {
        preferences.edit().putInt("every_day_reach", reach).apply();
    }

    @Override
    public int getCurrentLevel() {
        return preferences.getInt("current_level", 1);
    }

    @Override
    public void setCurrentLevel(int level) {
        preferences.edit().putInt("current_level", level).apply();
    }

    @Override
    public int getPlanStep() {
        return preferences.getInt("plan_step", 2000);
    }

    @Override
    public void setPlanStep(int planStep) {
        preferences.edit().putInt("plan_step", planStep).apply();
        a(listener -> listener.onPlanStepChanged(planStep));
    }

    @Override
    public int getUserHeight() {
        return preferences.getInt("user_height", 170);
    }

    @Override
    public void setUserHeight(int centimeters) {
        preferences.edit().putInt("user_height", centimeters).apply();
        // The cache must change along with the preference, or calculateDistance would keep using
        // the old height.
        this.userHeight = centimeters;
        a(listener -> listener.onUserHeightChanged(centimeters));
    }

    @Override
    public int getUserHeightUnit() {
        return preferences.getInt("user_height_unit", 0);
    }

    @Override
    public void setUserHeightUnit(int unit) {
        preferences.edit().putInt("user_height_unit", unit).apply();
    }

    @Override
    public float getUserWeight() {
        return preferences.getFloat("user_weight", 60f);
    }

    @Override
    public void setUserWeight(float kilograms) {
        preferences.edit().putFloat("user_weight", kilograms).apply();
        // As with height, the cached weight must be updated here for calculateCalories to use it.
        this.userWeight = kilograms;
        a(listener -> listener.onUserWeightChanged(kilograms));
    }

    @Override
    public int getUserWeightUnit() {
        return preferences.getInt("user_weight_unit", 0);
    }

    @Override
    public void setUserWeightUnit(int unit) {
        preferences.edit().putInt("user_weight_unit", unit).apply();
    }

    @Override
    public int getUserDistanceUnit() {
        return preferences.getInt("user_distance_unit", 0);
    }

    @Override
    public void setUserDistanceUnit(int unit) {
        preferences.edit().putInt("user_distance_unit", unit).apply();
        a(listener -> listener.onUserDistanceUnitChanged(unit));
    }

    @Override
    public boolean isOngoingEnabled() {
        // The key string must stay exactly as already stored, or existing saved values are no
        // longer read. This flag and the rate-us flag are the only boolean settings that default
        // to true.
        return preferences.getBoolean("is_on_gonging_enable", true);
    }

    @Override
    public void setOngoingEnabled(boolean on) {
        preferences.edit().putBoolean("is_on_gonging_enable", on).apply();
        a(listener -> listener.onOngoingEnabledChanged(on));
    }

    @Override
    public float calculateDistance(int step) {
        // Height is divided by 100, multiplied by 0.413 per step, and the product divided by 1000.
        // For example, 1000 steps at height 170 gives 1000 × 1.7 × 0.413 / 1000 = 0.7021.
        return step * (userHeight / 100f) * 0.413f / 1000f;
    }

    @Override
    public float calculateCalories(int step) {
        // Uses the cached weight. With weight 60 and 1000 steps at height 170, this gives 60 ×
        // 0.7021 × 0.45 ≈ 18.96.
        return userWeight * calculateDistance(step) * 0.45f;
    }

    @Override
    public void setNeedToUnlockPage(boolean need) {
        preferences.edit().putBoolean("need_to_unlock_page", need).apply();
    }

    @Override
    public boolean isNeedToUnlockPage(){
        return preferences.getBoolean("need_to_unlock_page", false);
    }

    @Override
    public boolean isShowRateUsDialog() {
        return preferences.getBoolean("is_to_show_rateus_dialog", true);
    }

    @Override
    public void setShowRateUsDialog(boolean show) {
        preferences.edit().putBoolean("is_to_show_rateus_dialog", show).apply();
    }

    @Override
    public boolean isAllBadgeUnlocked() {
        return preferences.getBoolean("is_unlock_all_badge", false);
    }

    @Override
    public void setAllBadgeUnlocked(boolean unlocked) {
        preferences.edit().putBoolean("is_unlock_all_badge", unlocked).apply();
    }

    @Override
    public boolean isAllTotalBadgeUnlocked() {
        return preferences.getBoolean("is_unlock_all_total_badge", false);
    }

    @Override
    public void setAllTotalBadgeUnlocked(boolean unlocked) {
        preferences.edit().putBoolean("is_unlock_all_total_badge", unlocked).apply();
    }

    @Override
    public boolean isSiObtained() {
        return preferences.getBoolean("is_get_si", false);
    }

    @Override
    public void setSiObtained(boolean gotIt) {
        preferences.edit().putBoolean("is_get_si", gotIt).apply();
    }

    @Override
    public int getNumForRateUs() {
        return preferences.getInt("num_for_rate_us", 0);
    }

    @Override
    public void incrementNumForRateUs() {
        // Reads the stored count and writes count plus one. Starting from the fallback 0, the
        // first call stores 1.
        final int numForRateUs = getNumForRateUs() + 1;
        preferences.edit().putInt("num_for_rate_us", numForRateUs).apply();
    }

    @Override
    public boolean isShouldS1() {
        return preferences.getBoolean("is_should_s1", false);
    }

    @Override
    public void setShouldS1(boolean should) {
        preferences.edit().putBoolean("is_should_s1", should).apply();
    }
}
