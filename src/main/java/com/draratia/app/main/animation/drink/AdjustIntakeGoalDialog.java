/*
 * Shows a dialog with a seek bar that starts at the stored goal value and records where the user
 * drags it. onContentInflated gets the goal store, loads the current value into the seek bar and
 * registers a listener that updates selectedGoal as the bar moves.
 */
package com.draratia.app.main.animation.drink;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.drinks.config.DrinkConfig;
import com.draratia.app.main.base.BaseDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.e;
import com.warkiz.widget.f;

/**
 * 调整摄入量目标对话框
 *
 */
public class AdjustIntakeGoalDialog extends BaseDialog {

    private DrinkConfig goalStore;
    /**
     * Holds the value read from the store when the content was inflated, kept apart from
     * selectedGoal.
     */
    private float initialGoal;
    private float selectedGoal;

    public AdjustIntakeGoalDialog(Activity activity) {
        super(activity);
    }


    @Override
    protected String getTitle() {
        return activity.getString(R.string.adjust_intake_goal);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_adjust_intake_goal;
    }

    @BindView(R.id.seek_bar_adjust_intake)
    IndicatorSeekBar seekBarAdjustIntake;

    @Override
    protected void onContentInflated(View inflated) {
        goalStore = ComponentFactory.getInstance().createInstance(DrinkConfig.class);
        initialGoal = goalStore.getDrinkCount();
        // The ButterKnife binding must have filled seekBarAdjustIntake before this hook runs, or
        // this line throws.
        seekBarAdjustIntake.setProgress(initialGoal);

        seekBarAdjustIntake.setOnSeekChangeListener(new e() {
            @Override
            public void a(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void a(f seekParams) {
                // Copies field b of the callback argument; selectedGoal stays 0 until the first
                // such callback.
                selectedGoal = seekParams.b;
            }

            @Override
            public void b(IndicatorSeekBar indicatorSeekBar) {

            }
        });
    }
}
