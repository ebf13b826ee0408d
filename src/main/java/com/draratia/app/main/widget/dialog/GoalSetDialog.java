/*
 * Lets the user pick a daily step goal from five presets or a custom number and stores it in
 * Settings. The radio group listener keeps goal in step with the checked option, the text field
 * switches to the custom option when focused, and saving re-checks a custom entry before storing,
 * closing and logging the change with the source given at construction. Empty or out-of-range
 * custom input shows a tip toast and leaves the dialog open.
 */
package com.draratia.app.main.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.common.ui.toast.ToastUtils2;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.tracking.GoalTracker;
import com.draratia.app.main.base.FragmentNotificationDialog;

public class GoalSetDialog extends FragmentNotificationDialog {
    private RadioGroup goalGroup;
    private Context context;
    private RadioButton rbStayActive;
    private RadioButton rbKeepHealthy;
    private RadioButton rbGetOne;
    private RadioButton rbGetTwo;
    private RadioButton rbGetThree;
    private RadioButton rbCustom;
    private TextView tipText;
    private TextView cancelButton;
    private TextView saveButton;
    private EditText stepsInput;
    private Settings settings;
    /**
     * Goal that Save stores; preset radios set it directly, the custom option only when its text
     * parses to 1–999999.
     */
    private int goal = 2000;
    /**
     * Passed through unchanged to the goal tracking event.
     */
    private String source;


    public GoalSetDialog(FragmentActivity activity, String source) {
        super(activity);
        this.context = activity;
        this.source = source;
        this.initViews();
    }

    private void initViews(){
        this.setContentView(R.layout.dialog_set_goal);
        this.setCanceledOnTouchOutside(false);
        this.settings = ComponentFactory.getInstance().createInstance(Settings.class);
        this.tipText = this.findViewById(R.id.tv_tell_set_goal);
        this.goalGroup = this.findViewById(R.id.rg_goal_set);
        this.rbStayActive = this.findViewById(R.id.rb_stay_active);
        this.rbKeepHealthy = this.findViewById(R.id.rb_keep_healthy);
        this.rbGetOne = this.findViewById(R.id.rb_get_one);
        this.rbGetTwo = this.findViewById(R.id.rb_get_two);
        this.rbGetThree = this.findViewById(R.id.rb_get_three);
        this.rbCustom = this.findViewById(R.id.rb_custom);
        this.stepsInput = this.findViewById(R.id.et_goal_steps);
        this.saveButton = this.findViewById(R.id.btnSave);
        this.cancelButton = this.findViewById(R.id.btnCancel);
        // Runs before the listeners below are attached, so checking the stored option here does
        // not run the radio group listener or its toasts.
        this.initialize();
        this.stepsInput.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the field selects the custom option, which in turn runs the custom
                // branch of the radio group listener and checks the current text.
                if (hasFocus && !GoalSetDialog.this.rbCustom.isChecked()) {
                    GoalSetDialog.this.rbCustom.setChecked(true);
                }

            }
        });
        this.stepsInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    GoalSetDialog.this.stepsInput.setCursorVisible(true);
                }

                // Returning false lets the field handle the touch as usual; this only makes the
                // cursor visible.
                return false;
            }
        });
        this.goalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_stay_active) {
                    GoalSetDialog.this.goal = 2000;
                    // Presets hide the cursor and take focus away from the custom field.
                    GoalSetDialog.this.clearStepsFocus();
                }

                if (checkedId == R.id.rb_keep_healthy) {
                    GoalSetDialog.this.goal = 5000;
                    GoalSetDialog.this.clearStepsFocus();
                }

                if (checkedId == R.id.rb_get_one) {
                    GoalSetDialog.this.goal = 10000;
                    GoalSetDialog.this.clearStepsFocus();
                }

                if (checkedId == R.id.rb_get_two) {
                    GoalSetDialog.this.goal = 15000;
                    GoalSetDialog.this.clearStepsFocus();
                }

                if (checkedId == R.id.rb_get_three) {
                    GoalSetDialog.this.goal = 20000;
                    GoalSetDialog.this.clearStepsFocus();
                }

                if (checkedId == R.id.rb_custom) {
                    GoalSetDialog.this.stepsInput.setCursorVisible(true);
                    // Only a trimmed value from 1 to 999999 becomes the goal; otherwise goal keeps
                    // its previous value and a tip is shown.
                    String steps = GoalSetDialog.this.stepsInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(steps)) {
                        int stepsNumber = Integer.parseInt(steps);
                        if (stepsNumber >= 1 && stepsNumber <= 999999) {
                            GoalSetDialog.this.goal = stepsNumber;
                        } else {
                            ToastUtils2.show(Toast.makeText(GoalSetDialog.this.getContext(), GoalSetDialog.this.context.getString(R.string.tips), Toast.LENGTH_SHORT));
                        }
                    } else {
                        ToastUtils2.show(Toast.makeText(GoalSetDialog.this.getContext(), GoalSetDialog.this.context.getString(R.string.tips), Toast.LENGTH_SHORT));
                    }
                }

            }
        });
        this.cancelButton.setOnClickListener((view) -> {
            this.onCancelClicked(view);
        });

        this.saveButton.setOnClickListener((view) -> {
            this.onSaveClicked(view);
        });
    }

    private void onCancelClicked(View view){
        this.dismiss();
    }

    private void onSaveClicked(View view){
        // A custom entry is checked again at save, since its text may have changed after the
        // option was picked; "0" or "1000000" shows the tip and keeps the dialog open.
        if (this.rbCustom.isChecked()) {
            String steps = this.stepsInput.getText().toString().trim();
            if (TextUtils.isEmpty(steps)) {
                ToastUtils2.show(Toast.makeText(this.getContext(), this.context.getString(R.string.tips), Toast.LENGTH_SHORT));
                return;
            }

            int stepsNumber = Integer.parseInt(steps);
            if (stepsNumber < 1 || stepsNumber > 999999) {
                ToastUtils2.show(Toast.makeText(this.getContext(), this.context.getString(R.string.tips), Toast.LENGTH_SHORT));
                return;
            }

            this.goal = stepsNumber;
        }
        // Stores only a goal within 1–999999; the dialog is dismissed before the tracking event is
        // sent.
        if (this.goal >= 1 && this.goal <= 999999) {
            this.settings.setPlanStep(this.goal);
            this.dismiss();
            GoalTracker.trackChange(this.source, this.goal);
        } else {
            ToastUtils2.show(Toast.makeText(this.getContext(), this.context.getString(R.string.tips), Toast.LENGTH_SHORT));
        }
    }

    public void initialize() {
        // The stored goal chooses the checked option; a preset also fills the field with its
        // number, so switching to custom starts from it. Any other value, e.g. 8000, checks custom
        // and shows that number in the field.
        this.goal = this.settings.getPlanStep();
        if (this.goal == 2000) {
            this.rbStayActive.setChecked(true);
            this.stepsInput.setText("2000");
        } else if (this.goal == 5000) {
            this.rbKeepHealthy.setChecked(true);
            this.stepsInput.setText("5000");
        } else if (this.goal == 10000) {
            this.rbGetOne.setChecked(true);
            this.stepsInput.setText("10000");
        } else if (this.goal == 15000) {
            this.rbGetTwo.setChecked(true);
            this.stepsInput.setText("15000");
        } else if (this.goal == 20000) {
            this.rbGetThree.setChecked(true);
            this.stepsInput.setText("20000");
        } else {
            this.stepsInput.setCursorVisible(true);
            this.rbCustom.setChecked(true);
            this.stepsInput.setText("" + this.goal);
        }

    }

    public void show() {
        super.show();
        // Runs after the base show so the custom field starts without focus or cursor, even when
        // custom is checked.
        this.clearStepsFocus();
    }

    private void clearStepsFocus() {
        if (this.stepsInput != null) {
            this.stepsInput.setCursorVisible(false);
            this.stepsInput.clearFocus();
        }

    }
}
