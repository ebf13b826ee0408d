/*
 * Checks that Settings stores the step goal so that a second instance reads it back, that it tells
 * a listener of each change in order, and that it derives distance and calories from the stored
 * height and weight.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;


import com.draratia.app.core.profile.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void goalAndBodyAreStoredAndHeard() {
        Settings settings = ComponentFactory.getInstance().createInstance(Settings.class);
        List<String> heard = new ArrayList<>();
        settings.addListener(new Settings.SettingsAdapter() {
            @Override
            public void onPlanStepChanged(int planStep) {
                heard.add("plan " + planStep);
            }

            @Override
            public void onUserDistanceUnitChanged(int unit) {
                heard.add("unit " + unit);
            }
        });
        // 2000 is the goal before any setter has run.
        assertEquals(2000, settings.getPlanStep());
        settings.setPlanStep(8000);
        settings.setUserDistanceUnit(1);
        // A second instance from the factory reads back the 8000 that was set.
        assertEquals(8000, ComponentFactory.getInstance().createInstance(Settings.class).getPlanStep());
        assertEquals(List.of("plan 8000", "unit 1"), heard);
    }

    @Test
    public void distanceAndCaloriesFollowHeightAndWeight() {
        Settings settings = ComponentFactory.getInstance().createInstance(Settings.class);
        // Defaults 170 cm and 60 kg: stride 0.413 of height, calories weight x km x 0.45.
        assertEquals(7.021f, settings.calculateDistance(10000), 0.001f);
        assertEquals(189.57f, settings.calculateCalories(10000), 0.01f);
        settings.setUserHeight(180);
        settings.setUserWeight(80f);
        // At 180 cm a step is 180 × 0.413 = 74.34 cm, so 10000 steps are 7.434 km; 80 × 7.434 ×
        // 0.45 gives 267.6.
        assertEquals(7.434f, settings.calculateDistance(10000), 0.001f);
        assertEquals(267.6f, settings.calculateCalories(10000), 0.1f);
        // Zero steps give exactly zero calories.
        assertEquals(0f, settings.calculateCalories(0), 0f);
    }
}
