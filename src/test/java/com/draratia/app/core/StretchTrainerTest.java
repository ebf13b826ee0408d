/*
 * Drives TrainingController over course 80, whose three actions the first test counts, and turns
 * each listener callback into a string. The first test traces a full run: the action starts, a
 * ten-second countdown ticks on the main looper, a timed action ends at 20 seconds and a counted
 * one at 10 reps. The second test checks that pausing stops the ticks, that moving past either end
 * of the list changes nothing, that moving back restarts the countdown, and that stopping silences
 * it and sets the phase to -1.
 */
package com.draratia.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.draratia.app.core.bean.ActionList;
import com.draratia.app.core.bean.DetailBean;
import com.draratia.app.core.stretch.StretchTrainer;
import com.draratia.app.core.stretch.TrainingController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StretchTrainerTest {
    @Rule
    public StepModuleRule module = new StepModuleRule();

    @Test
    public void courseCountsDownThenCompletesTimedAndCountedActions() {
        TrainingController trainer = ComponentFactory.getInstance().createInstance(TrainingController.class);
        DetailBean course = trainer.loadDetail("80");
        trainer.setActions(course.getActionList());
        List<String> heard = new ArrayList<>();
        trainer.addListener(new TrainingController.TrainingListener() {
            public void onCountdown(int seconds) {
                heard.add(String.valueOf(seconds));
            }

            public void onIndexChanged(int index) {
                heard.add("index " + index);
            }

            public void onActionStarted(ActionList action) {
                heard.add("start " + action.getActionName());
            }

            public void onActionSkipped(ActionList action) {
                heard.add("go");
            }

            public void onActionEnded(ActionList action) {
                heard.add("end");
            }

            public void onActionCompleted(ActionList action) {
                heard.add("done " + action.getActionName());
            }
        });

        assertEquals(3, trainer.getActionCount());
        // Starting announces the first action, then the countdown ticks from 10 down to 0, once a
        // second.
        trainer.startTraining();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After ten seconds the countdown has ended and the phase is 1.
        assertEquals(1, trainer.getPhase());
        // 19 seconds is short of the timed action's length; only 20 ends and completes it, which
        // leaves the trainer stopped.
        trainer.onSecondsReached(19);
        trainer.onSecondsReached(20);
        assertFalse(trainer.isRunning());
        // Moving on reports an end, then index 1, then starts the second action, which is counted,
        // so 10 reps complete it.
        trainer.moveNext();
        trainer.onRepsReached(10);
        // go is what onActionSkipped records once the countdown reaches 0.
        assertEquals(List.of("start 颈部拉伸", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1", "0", "go",
                "end", "done 颈部拉伸", "end", "index 1", "start 肩部绕环", "end", "done 肩部绕环"), heard);
    }

    @Test
    public void countdownPausesResumesAndStopsAndTheIndexStaysInTheList() {
        TrainingController trainer = ComponentFactory.getInstance().createInstance(TrainingController.class);
        trainer.setActions(trainer.loadDetail("80").getActionList());
        List<String> heard = new ArrayList<>();
        trainer.addListener(new TrainingController.TrainingListener() {
            public void onCountdown(int seconds) {
                heard.add(String.valueOf(seconds));
            }

            public void onIndexChanged(int index) {
                heard.add("index " + index);
            }

            public void onActionStarted(ActionList action) {
            }

            public void onActionSkipped(ActionList action) {
            }

            public void onActionEnded(ActionList action) {
            }

            public void onActionCompleted(ActionList action) {
            }
        });

        // At index 0 there is no previous action, so no index event is heard.
        trainer.movePrevious();
        trainer.startTraining();
        // 2.5 s of looper time gives the ticks 10, 9 and 8, at 0, 1 and 2 s.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        trainer.pauseTraining();
        assertFalse(trainer.isRunning());
        // While paused, five seconds pass with no tick.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        trainer.startTraining();
        // Resuming gives one more tick, 7, so the countdown carries on from where it paused
        // instead of starting again at 10.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("10", "9", "8", "7"), heard);

        heard.clear();
        trainer.moveNext();
        trainer.moveNext();
        // Index 2 is the last of the three actions.
        assertFalse(trainer.hasNext());
        // At the end of the list moveNext changes nothing, so no index event is heard.
        trainer.moveNext();
        trainer.movePrevious();
        // Moving back to index 1 starts a new countdown at 10, and the phase is 0 while it runs.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("index 1", "index 2", "index 1", "10"), heard);
        assertEquals(0, trainer.getPhase());

        heard.clear();
        ((StretchTrainer) trainer).stopTraining(); // while the countdown ticks
        // Eleven seconds would cover a whole countdown, yet no tick is heard after the stop.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(List.of(), heard);
        assertEquals(-1, trainer.getPhase());
        trainer.setSpeed(1f);
        // The current action is still the one at index 1 after the stop and setSpeed.
        assertEquals("体侧拉伸", trainer.getCurrentAction().getActionName());
    }
}
