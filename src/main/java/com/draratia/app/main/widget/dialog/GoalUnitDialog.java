/*
 * Lets the user choose kilometres or miles as the distance unit. The current unit is read from
 * Settings to check a radio button, radio changes update unit, and Save writes unit back, logs it
 * and closes, while Cancel closes without writing.
 */
package com.draratia.app.main.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.tracking.SettingTracker;
import com.draratia.app.main.base.FragmentNotificationDialog;

public class GoalUnitDialog extends FragmentNotificationDialog {
    private RadioGroup unitGroup;
    private RadioButton rbKm;
    private RadioButton rbMiles;
    private TextView cancelButton;
    private TextView saveButton;
    private Settings settings;
    /**
     * 0 for kilometres and 1 for miles, matching the radio mapping below.
     */
    private int unit = 0;

    private Context context;

    public GoalUnitDialog(FragmentActivity activity) {
        super(activity);
        this.context = activity;
        this.initialize();
    }

    private void initialize() {
        this.setContentView(R.layout.dialog_set_goal_unit);
        this.setCanceledOnTouchOutside(false);
        this.settings = ComponentFactory.getInstance().createInstance(Settings.class);
        this.unitGroup = this.findViewById(R.id.rg_goal_set);
        this.rbKm = this.findViewById(R.id.rb_km);
        this.rbMiles = this.findViewById(R.id.rb_miles);
        this.saveButton = this.findViewById(R.id.btnSave);
        this.cancelButton = this.findViewById(R.id.btnCancel);
        // Runs before the listener is attached, so checking the stored option here does not fire
        // it.
        this.refreshUnitSelection();
        this.unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_km: {
                        GoalUnitDialog.this.unit = 0;
                        break;
                    }
                    case R.id.rb_miles: {
                        GoalUnitDialog.this.unit = 1;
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
        // Writes and logs even when the unit did not change.
        this.settings.setUserDistanceUnit(this.unit);
        SettingTracker.trackUnitChange(this.unit);
        this.dismiss();
    }

    private void refreshUnitSelection() {
        this.unit = this.settings.getUserDistanceUnit();
        // A stored value other than 0 or 1 checks neither button, and unit keeps that value until
        // the user picks one.
        if (this.unit == 0) {
            this.rbKm.setChecked(true);
        } else if (this.unit == 1) {
            this.rbMiles.setChecked(true);
        }
    }

    public void show() {
        super.show();
    }
}
