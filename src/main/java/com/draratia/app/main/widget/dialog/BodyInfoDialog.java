/*
 * Lets the user view and change the stored height and weight with two ruler widgets, each
 * switchable between a metric and an imperial unit. Unit toggles write the unit to Settings at
 * once and redraw that half of the dialog; ruler moves update heightCm or weightKg and the value
 * text. Saving reads the displayed text back, converts it to centimetres and kilograms, stores it,
 * and logs a tracking event when a value or unit differs from what the dialog opened with. Any
 * dismissal marks height and weight as set.
 */
package com.draratia.app.main.widget.dialog;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.tracking.SettingTracker;
import com.draratia.app.main.base.FragmentNotificationDialog;
import com.draratia.app.main.widget.RuleView;
import com.draratia.app.utils.NumberUtils;
import com.draratia.app.utils.UnitConverter;

public class BodyInfoDialog extends FragmentNotificationDialog {
    TextView ftUnitLabel;
    TextView cmUnitLabel;
    RuleView heightRuler;
    TextView heightValue;
    ImageView closeButton;
    LinearLayout heightUnitButton;
    TextView kgUnitLabel;
    TextView lbUnitLabel;
    LinearLayout weightUnitButton;
    TextView weightValue;
    RuleView weightRuler;
    TextView saveButton;
    private Settings settings;
    private FragmentActivity host;
    /**
     * Working values kept in metric whatever unit is shown; the refresh methods draw the rulers
     * from them, so toggling a unit keeps the same body size.
     */
    private int heightCm = 170;
    private float weightKg = 60.0f;

    public BodyInfoDialog(FragmentActivity activity) {
        super(activity);
        this.host = activity;
        this.initialize();
    }

    private void initialize() {
        this.setContentView(R.layout.dialog_record_body_info);
        this.setCanceledOnTouchOutside(false);
        this.settings = ComponentFactory.getInstance().createInstance(Settings.class);
        // Snapshot of the stored values at open, captured by the save listener so saveRecord can
        // tell whether anything changed.
        final int height = this.settings.getUserHeight();
        final float weight = this.settings.getUserWeight();
        final int heightUnit = this.settings.getUserHeightUnit();
        final int weightUnit = this.settings.getUserWeightUnit();
        this.heightCm = this.settings.getUserHeight();
        this.weightKg = this.settings.getUserWeight();
        this.ftUnitLabel = this.findViewById(R.id.unit_ft);
        this.cmUnitLabel = this.findViewById(R.id.unit_cm);
        this.closeButton = this.findViewById(R.id.btn_close);
        this.heightRuler = this.findViewById(R.id.ruler_height);
        this.weightValue = this.findViewById(R.id.text_value_weight);
        this.heightUnitButton = this.findViewById(R.id.change_unit_btn_height);
        this.kgUnitLabel = this.findViewById(R.id.unit_kg);
        this.lbUnitLabel = this.findViewById(R.id.unit_lb);
        this.weightUnitButton = this.findViewById(R.id.change_unit_btn_weight);
        this.weightRuler = this.findViewById(R.id.ruler_weight);
        this.saveButton = this.findViewById(R.id.btn_record);
        this.heightValue = this.findViewById(R.id.text_value_height);
        this.closeButton.setOnClickListener((view) -> {
            this.onCloseClicked(view);
        });
        this.saveButton.setOnClickListener((view) -> {
            this.saveRecord(height, heightUnit, weight, weightUnit, view);
        });
        this.refreshHeightViews();
        this.refreshWeightViews();
        this.heightUnitButton.setOnClickListener((view) -> {
            this.toggleHeightUnit(view);
        });
        this.weightUnitButton.setOnClickListener((view) -> {
            this.toggleWeightUnit(view);
        });
        this.heightRuler.setOnValueChangedListener((result, firstValue) -> {
            this.onHeightRulerChanged(result, firstValue);
        });
        this.weightRuler.setOnValueChangedListener((result, firstValue) -> {
            this.onWeightRulerChanged(result, firstValue);
        });
    }

    private void onCloseClicked(View view){
        this.dismiss();
    }

    private void saveRecord(int height,
                            int heightUnit,
                            float weight, int weightUnit, View view) {
        // Unit 0 is centimetres; the text is the plain number written by onHeightRulerChanged or
        // refreshHeightViews.
        if (this.settings.getUserHeightUnit() == 0) {
            String cmValue = this.heightValue.getText().toString();
            this.settings.setUserHeight(Integer.valueOf(cmValue));
        } else {
            // Height text in feet mode looks like 5'7"
            String[] cmValues = this.heightValue.getText().toString().split("'");
            // Splitting 5'7" gives "5" and "7""; the second part needs at least one digit plus the
            // closing quote, which substring drops. Text of any other shape leaves the stored
            // height unchanged.
            if (cmValues.length == 2 && cmValues[1].length() > 1) {
                int centimeter = UnitConverter.feetInchToCm(NumberUtils.toInt(cmValues[0]),
                        NumberUtils.toInt(cmValues[1].substring(0, cmValues[1].length() - 1)));
                // Clamped to 100–250 cm, the same range onHeightRulerChanged enforces.
                if (centimeter < 100) {
                    centimeter = 100;
                } else if (centimeter > 250) {
                    centimeter = 250;
                }

                this.settings.setUserHeight(centimeter);
            }
        }

        // Weight unit 0 shows kilograms directly; otherwise the shown pound count is converted to
        // kilograms before storing.
        if (this.settings.getUserWeightUnit() == 0) {
            this.settings.setUserWeight(Float.valueOf(this.weightValue.getText().toString()));
        } else {
            this.settings.setUserWeight(UnitConverter.lbToKg(Float.valueOf(this.weightValue.getText().toString()).floatValue()));
        }

        int recordedHeight = this.settings.getUserHeight();
        float recordedWeight = this.settings.getUserWeight();
        int recordedHeightUnit = this.settings.getUserHeightUnit();
        int recordedWeightUnit = this.settings.getUserWeightUnit();
        // Compares against the snapshot taken at open: opened at 170 cm and saved at 175 cm logs
        // "175" in centimetre mode, or the feet-inch text in the other unit. A unit toggle alone
        // also logs.
        if (recordedHeight - height != 0 || recordedHeightUnit != heightUnit) {
            SettingTracker.trackHeightChange(recordedHeightUnit == 0 ? String.valueOf(recordedHeight) : UnitConverter.formatFeetInch(recordedHeight),
                                             recordedHeightUnit);
        }

        if (weight - recordedWeight != 0.0F || recordedWeightUnit != weightUnit) {
            // Logs the number as displayed, so it is in pounds when pounds are selected, together
            // with that unit.
            SettingTracker.trackWeightChange(Float.valueOf(this.weightValue.getText().toString()),
                                             recordedWeightUnit);
        }
        this.dismiss();
    }

    /**
     * The unit is persisted right away, so it stays switched even if the dialog is closed without
     * saving.
     */
    private void toggleHeightUnit(View view) {
        if (this.settings.getUserHeightUnit() == 0) {
            this.settings.setUserHeightUnit(1);
        } else {
            this.settings.setUserHeightUnit(0);
        }

        // Clicks already arrive on the UI thread, where runOnUiThread runs the refresh
        // immediately.
        this.host.runOnUiThread(() -> {
            this.refreshHeightViews();
        });
    }

    private void toggleWeightUnit(View view) {
        if (this.settings.getUserWeightUnit() == 0) {
            this.settings.setUserWeightUnit(1);
        } else {
            this.settings.setUserWeightUnit(0);
        }

        this.host.runOnUiThread(() -> {
            this.refreshWeightViews();
        });
    }

    private void onHeightRulerChanged(int result, int firstValue) {
        if (this.settings.getUserHeightUnit() == 0) {
            // Centimetre mode reads the ruler as tens plus units: result 17 and firstValue 3 give
            // 173 cm.
            this.heightCm = result * 10 + firstValue;
            this.heightValue.setText("" + this.heightCm);
        } else {
            // In feet mode result is feet and firstValue inches, e.g. 5 and 7 shown as 5'7"; the
            // text shows the raw reading while heightCm is clamped to 100–250.
            this.heightCm = UnitConverter.feetInchToCm(result, firstValue);
            if (this.heightCm < 100) {
                this.heightCm = 100;
            } else if (this.heightCm > 250) {
                this.heightCm = 250;
            }

            this.heightValue.setText("" + result + "'" + firstValue + "\"");
        }

    }

    private void onWeightRulerChanged(int result, int firstValue) {
        if (this.settings.getUserWeightUnit() == 0) {
            // The kilogram ruler counts tenths: result 60 and firstValue 5 give 605, kept as 60.5
            // kg.
            int kg = result * 10 + firstValue;
            this.weightKg = (float)kg / 10.0F;
            this.weightValue.setText(Float.toString(this.weightKg));
        } else {
            // The pound ruler counts whole pounds: 13 and 2 give 132 lb; weightKg keeps the
            // converted kilograms while the text keeps the pound count.
            int pounds = result * 10 + firstValue;
            this.weightKg = UnitConverter.lbToKg((float)pounds);
            this.weightValue.setText("" + pounds);
        }

    }

    private void refreshHeightViews() {
        if (this.settings.getUserHeightUnit() == 0) {
            this.heightValue.setText("" + this.heightCm);
            this.cmUnitLabel.setTextColor(this.host.getResources().getColor(R.color.white1));
            this.ftUnitLabel.setTextColor(this.host.getResources().getColor(R.color.info_unit_unselect));
            // The current value is passed split the same way onHeightRulerChanged rebuilds it, so
            // 173 cm goes in as 17 and 3.
            this.heightRuler.setupScale(10,
                               0,
                               25,
                               0,
                               this.heightCm / 10,
                               this.heightCm % 10,
                               10,
                               true);
        } else {
            this.heightValue.setText(UnitConverter.formatFeetInch(this.heightCm));
            this.cmUnitLabel.setTextColor(this.host.getResources().getColor(R.color.info_unit_unselect));
            this.ftUnitLabel.setTextColor(this.host.getResources().getColor(R.color.white1));
            // Feet mode passes the feet and inches from cmToFeetInch as the two parts of the
            // current value.
            Pair<Integer, Integer> ftin = UnitConverter.cmToFeetInch(this.heightCm);
            this.heightRuler.setupScale(3,
                               3,
                               8,
                               3,
                               ftin.first,
                               ftin.second,
                               12,
                               false);
        }

    }

    private void refreshWeightViews() {
        if (this.settings.getUserWeightUnit() == 0) {
            this.weightValue.setText("" + this.weightKg);
            this.kgUnitLabel.setTextColor(this.host.getResources().getColor(R.color.white1));
            this.lbUnitLabel.setTextColor(this.host.getResources().getColor(R.color.info_unit_unselect));
            // Split into whole kilograms and the tenths digit, e.g. 60.5 kg gives 60 and 5,
            // mirroring onWeightRulerChanged.
            this.weightRuler.setupScale(20,
                               0,
                               300,
                               9,
                               (int)this.weightKg,
                               (int)(this.weightKg * 10.0F) % 10,
                               10,
                               false);
        } else {
            this.weightValue.setText("" + UnitConverter.kgToLb(this.weightKg));
            this.lbUnitLabel.setTextColor(this.host.getResources().getColor(R.color.white1));
            this.kgUnitLabel.setTextColor(this.host.getResources().getColor(R.color.info_unit_unselect));
            // kgToLb gives an int here, split into tens and units: 132 gives 13 and 2.
            int lbs = UnitConverter.kgToLb(this.weightKg);
            this.weightRuler.setupScale(4,
                               4,
                               66,
                               3,
                               lbs / 10,
                               lbs % 10,
                               10,
                               true);
        }

    }

    /**
     * Every way out, including closing without saving, marks height and weight as set once the
     * base dismissal has run.
     */
    public void dismiss() {
        super.dismiss();
        if (!this.settings.isHeightWeightSet()) {
            this.settings.setHeightWeightSet(true);
        }

    }
}
