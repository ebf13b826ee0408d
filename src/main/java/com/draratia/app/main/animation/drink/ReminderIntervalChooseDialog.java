/*
 * Fills a radio group with one button per reminder interval, 30, 45, 60 and 90 minutes, and checks
 * the one equal to selectedInterval. Each button is labelled with the number plus the minutes
 * string and tagged with its minute value.
 */
package com.draratia.app.main.animation.drink;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.draratia.app.R;
import com.draratia.app.main.base.BaseDialog;

public class ReminderIntervalChooseDialog extends BaseDialog {

    /**
     * Compared with each interval value; 0 matches none and leaves every button unchecked.
     */
    private int selectedInterval;

    public ReminderIntervalChooseDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.reminder_interval);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_reminder_interval_choose;
    }

    @BindView(R.id.rgp_reminder_interval_choose)
    RadioGroup rgpReminderIntervalChoose;

    @Override
    protected void onContentInflated(View inflated) {
        Context context = inflated.getContext();
        String minutesText = activity.getString(R.string.minutes);
        // intervals = 30, 45, 60, 90
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = 4;
        for (int i = 0; i < count; i++) {
            // Inflated with attachToRoot false, so it gets the group's layout params but is added
            // explicitly below.
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_radio_button, rgpReminderIntervalChoose, false);
            // Ids run 1 to 4 in list order; for example, the 45-minute button gets id 2.
            rb.setId(i + 1);
            int interval = 0;
            switch (i) {
                case 0:
                    interval = 30;
                    break;
                case 1:
                    interval = 45;
                    break;
                case 2:
                    interval = 60;
                    break;
                case 3:
                    interval = 90;
                    break;
            }
            rb.setText(String.valueOf(interval));
            // append puts the minutes text right after the number, with no separator.
            rb.append(minutesText);
            // The tag holds the interval as an Integer, so the chosen minutes can be read without
            // parsing the label.
            rb.setTag(R.id.rb_interval_minutes, interval);
            if (selectedInterval == interval) {
                rb.setChecked(true);
            }
            rgpReminderIntervalChoose.addView(rb);
        }

    }

}
