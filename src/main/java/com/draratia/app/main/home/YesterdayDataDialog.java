/*
 * Dialog showing yesterday's totals: steps, share of the step goal, distance, calories and active
 * time. onCreate sets the layout, binds the fields and then calls initialize. initialize runs a
 * LevelCallback: onRun gathers the date text, step count and duration text, and onComplete writes
 * them and derived values into the bound views. Dismissing the dialog unbinds the views and starts
 * MainActivity with the extra "activity_data" set to 2.
 */
package com.draratia.app.main.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import cm.lib.core.in.ObjectFactory;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.stats.ActiveTimeStats;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.main.MainActivity;
import com.draratia.app.main.base.LifecycleDialog;
import com.draratia.app.utils.FormatUtils;
import com.draratia.app.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class YesterdayDataDialog extends LifecycleDialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_yesterday_step_count)
    TextView tvYesterdayStepCount;
    @BindView(R.id.tv_complete_percent)
    TextView tvCompletePercent;
    @BindView(R.id.tv_yesterday_date)
    TextView tvYesterdayDate;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.ll_cal)
    LinearLayout llCal;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.ll_duration)
    LinearLayout llDuration;

    /**
     * Kept so the dismiss handler can start MainActivity.
     */
    private Context context;
    private Unbinder unbinder;

    public YesterdayDataDialog(AppCompatActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yesterday_data);
        // Binding must come before initialize, because onComplete writes into these fields.
        unbinder = ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        setOnDismissListener(YesterdayDataDialog.this);
        final ObjectFactory factory = ComponentFactory.getInstance();
        final StepStats stepStats = factory.createInstance(StepStats.class);
        final ActiveTimeStats activeTimeStats = factory.createInstance(ActiveTimeStats.class);
        AppComponentsLib.getFactory().createInstance(LevelObservable.class).execute(new LevelCallback() {
            // These fields carry values from onRun to onComplete.
            private String durationText;
            private int steps;
            private String dateText;

            @Override
            public void onRun() {
                long dayMillis = TimeUtils.getYesterdayTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayMillis);
                // The English locale fixes the abbreviated month name whatever the device language
                // is. The day is printed without padding.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
                dateText = dateFormat.format(calendar.getTime());
                dayMillis = calendar.getTimeInMillis();
                steps = stepStats.getStepsInDay(dayMillis);
                durationText = FormatUtils.formatDuration(activeTimeStats.getActiveTimeOfDay(dayMillis));
            }

            @Override
            public void onComplete() {
                // The fields are null once the views have been unbound on dismiss, so a late
                // result is dropped.
                if (tvYesterdayStepCount == null) {
                    return;
                }
                tvYesterdayStepCount.setText(String.format(Locale.getDefault(), "%d", steps));
                tvYesterdayDate.setText(dateText);

                Settings settings = factory.createInstance(Settings.class);
                int target = settings.getPlanStep();
                // For 6500 steps and a goal of 10000, the result is round(65.0) = 65%. For 12000
                // steps it is 120, capped to 100. A goal of 0 gives infinity, which rounds up and
                // is capped to 100; 0 steps with a goal of 0 gives NaN, which rounds to 0.
                int percent = Math.round(steps / (float) target * 100.0f);
                percent = percent > 100 ? 100 : percent;
                tvCompletePercent.setText(String.format(Locale.getDefault(), "%d%%", percent));

                float distance = settings.calculateDistance(steps);
                // A unit value of 0 means kilometres. Any other value converts to miles by
                // dividing by 1.6, so 8 km shows as 5.00.
                boolean km = settings.getUserDistanceUnit() == 0;
                if (km) {
                    tvDistanceUnit.setText(R.string.unit_km);
                } else {
                    distance /= 1.6F;
                    tvDistanceUnit.setText(R.string.unit_miles);
                }
                tvDistance.setText(FormatUtils.formatDecimal(distance, 2));
                tvDuration.setText(durationText);
                // Calories are rounded to the nearest whole number before formatting.
                tvCal.setText(String.format("%s", Math.round(settings.calculateCalories(steps))));
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unbinding here nulls the bound fields, which is what the early return in onComplete
        // checks for.
        unbinder.unbind();
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("activity_data", 2);
        context.startActivity(intent);
    }
}
