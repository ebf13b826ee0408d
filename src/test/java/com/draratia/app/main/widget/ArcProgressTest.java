package com.draratia.app.main.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goal ring's arc: a share of 270 degrees, full at or past the goal, empty without one. */
@RunWith(RobolectricTestRunner.class)
public class ArcProgressTest {
    @Test
    public void arcFollowsStepsUpToTheGoal() {
        ArcProgress ring = new ArcProgress(RuntimeEnvironment.getApplication());
        ring.setMax(6000);
        ring.setProgress(3000);
        assertEquals(135f, ring.progressSweep(), 0.01f);
        ring.setProgress(9000);
        assertEquals(270f, ring.progressSweep(), 0.01f);
        ring.setMax(0);
        assertEquals(0f, ring.progressSweep(), 0.01f);
    }
}
