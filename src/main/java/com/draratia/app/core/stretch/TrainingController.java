/*
 * Contract for stepping through a list of actions with a start countdown per action, pause and
 * resume, completion by seconds or repetitions, a stored silence flag and detail loading.
 * Listeners registered through the Observable receive countdown, index and action lifecycle
 * events. setActions comes first, since the navigation methods and action getters read that list.
 */
package com.draratia.app.core.stretch;

import cm.lib.core.in.Manager;
import cm.lib.core.in.Observable;

import com.draratia.app.core.bean.ActionList;
import com.draratia.app.core.bean.DetailBean;

import java.util.List;

public interface TrainingController extends Manager, Observable<TrainingController.TrainingListener> {
    TrainingController setActions(List<ActionList> actions);

    TrainingController setSpeed(float speed);

    int getActionCount();

    int getCurrentIndex();

    boolean hasPrevious();

    boolean hasNext();

    void moveNext();

    void movePrevious();

    void startTraining();

    /**
     * In StretchTrainer: -1 while idle, 0 during the countdown and 1 after it reaches zero.
     */
    int getPhase();

    boolean isSilenced();

    void setSilenced(boolean silence);

    void pauseTraining();

    boolean isRunning();

    void onSecondsReached(int seconds);

    void onRepsReached(int reps);

    ActionList getCurrentAction();

    ActionList getNextAction();

    DetailBean loadDetail(String id);

    /**
     * Receives every event the controller broadcasts. Completing an action fires onActionEnded
     * before onActionCompleted.
     */
    interface TrainingListener {
        void onCountdown(int seconds);

        void onIndexChanged(int index);

        void onActionStarted(ActionList action);

        void onActionSkipped(ActionList action);

        void onActionEnded(ActionList action);

        void onActionCompleted(ActionList action);
    }
}
