/*
 * Settings screen with two switches, drawn as selectable image views, for drink alerts and for an
 * ongoing-bar option tied to StepCounterService. initData loads both settings objects and sets
 * each switch from them. Tapping the ongoing row flips it at once and starts or stops the service.
 * Tapping the alert row turns alerts on directly, but turning them off needs confirmation through
 * CheckNotificationDialog. Each change is saved to its settings object and reported to
 * SettingTracker, with 0 for alerts and 1 for the ongoing bar.
 */
package com.draratia.app.main.animation.drink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.reminder.ReminderSettings;
import com.draratia.app.core.tracking.SettingTracker;
import com.draratia.app.main.StepCounterService;
import com.draratia.app.main.base.BaseActivity;

/**
 * 饮用水提醒设置界面
 */
public class NotificationSettingActivity extends BaseActivity {

    private ReminderSettings userSettings;
    private Settings goingReminderSettings;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        // Any non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        userSettings = ComponentFactory.getInstance().createInstance(ReminderSettings.class);
        goingReminderSettings = ComponentFactory.getInstance().createInstance(Settings.class);
        refreshSwitches();
    }

    private void refreshSwitches() {
        // The switches' selected state is what the toggles later read back, so it must match the
        // saved settings from the start.
        swNotification.setSelected(userSettings.isAlertEnabled());
        swGoingReminder.setSelected(goingReminderSettings.isOngoingEnabled());
    }

    @BindView(R.id.sw_notification)
    ImageView swNotification;
    @BindView(R.id.sw_going_bar_reminder)
    ImageView swGoingReminder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @OnClick({R.id.rl_notification, R.id.rl_going_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notification:
                toggleNotification();
                break;
            case R.id.rl_going_bar:
                toggleGoingReminder();
                break;
        }
    }

    private void toggleGoingReminder() {
        // The new value comes from the view rather than the settings, so it relies on
        // refreshSwitches having synced the two.
        boolean enabled = !swGoingReminder.isSelected();
        swGoingReminder.setSelected(enabled);
        goingReminderSettings.setOngoingEnabled(enabled);
        SettingTracker.trackNotificationSwitch(1, enabled);
        if (enabled) {
            startStepService();
        } else {
            stopStepService();
        }
    }

    private void startStepService() {
        // Reads the setting again through ComponentFactory, so the service starts only if the
        // saved value reads back as enabled.
        Settings goingBarReminder = ComponentFactory.getInstance().createInstance(Settings.class);
        if (goingBarReminder.isOngoingEnabled()) {
            // A failure from either start call is printed and swallowed, while the switch and
            // setting stay on.
            try {
                Intent intent = new Intent(this, StepCounterService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 必须用startForegroundService启动服务
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopStepService() {
        // On O and later, stopping is requested by sending action_stop_foreground_service through
        // startService; older versions call stopService directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent stopIntent = new Intent(this, StepCounterService.class);
            stopIntent.setAction("action_stop_foreground_service");
            startService(stopIntent);
        } else {
            Intent intent = new Intent(this, StepCounterService.class);
            stopService(intent);
        }
    }

    private void toggleNotification() {
        boolean alertOn = swNotification.isSelected();
        // Turning alerts off needs confirmation, so the switch stays on here and only the dialog's
        // yes button changes it.
        if (alertOn) {
            try {
                showCheckDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        swNotification.setSelected(true);
        userSettings.setAlertEnabled(true);
        SettingTracker.trackNotificationSwitch(0, true);
    }

    private void showCheckDialog() {
        CheckNotificationDialog checkDialog = new CheckNotificationDialog(this);
        checkDialog.setListener((id) -> onCheckDialogResult(id));
        // A finishing activity shows no dialog, so the tap has no effect.
        if (!isFinishing()) {
            checkDialog.show();
        }
    }

    private void onCheckDialogResult(int id) {
        // Any other id, including btn_no, leaves alerts on.
        if (id == R.id.btn_yes) {
            swNotification.setSelected(false);
            userSettings.setAlertEnabled(false);
            SettingTracker.trackNotificationSwitch(0, false);
        }
    }
}
