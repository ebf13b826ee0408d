/*
 * Runs the settings screen: it shows two stored preferences in its views, follows their changes
 * through a listener, and sends taps on nine entries to activities, dialogs, bundled web pages or
 * an email app. onViewCreated gets Settings and NotificationController from the component factory,
 * registers the listener, then reads the current values. onDestroyView removes that listener
 * again. click picks its action by view id, and the binding class wires every tappable entry to
 * it.
 */
package com.draratia.app.main.settings;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.core.in.ObjectFactory;
import cm.lib.utils.DeviceUtils;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.profile.Settings.SettingsListener;
import com.draratia.app.core.profile.Settings.SettingsAdapter;
import com.draratia.app.core.tracking.PageTracker;
import com.draratia.app.core.tracking.SettingTracker;
import com.draratia.app.main.WebViewActivity;
import com.draratia.app.main.achieve.BadgeListActivity;
import com.draratia.app.main.animation.drink.NotificationSettingActivity;
import com.draratia.app.main.base.BaseFragment;
import com.draratia.app.main.widget.dialog.BatteryGuideDialog;
import com.draratia.app.main.widget.dialog.BodyInfoDialog;
import com.draratia.app.main.widget.dialog.GoalSetDialog;
import com.draratia.app.main.widget.dialog.GoalUnitDialog;

import java.util.Iterator;
import java.util.List;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;

    @BindView(R.id.tv_notification_bar)
    TextView tvNotificationBar;

    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;

    @BindView(R.id.tv_battery)
    TextView tvBattery;

    private Settings settings;
    /**
     * Held so onDestroyView can unregister the same instance; it is non-null only after
     * onViewCreated has also assigned settings, so the null check there covers both.
     */
    private SettingsListener switchListener = null;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The feedback email subject carries the same "1.0" literal, so a version change needs
        // both edits.
        tvSettingVersion.setText("1.0");
        ObjectFactory factory = ComponentFactory.getInstance();
        settings = factory.createInstance(Settings.class);
        NotificationController notificationController = factory.createInstance(NotificationController.class);
        // The listener is registered before the current values are read below, so a change that
        // lands in between still reaches the views.
        settings.addListener(switchListener = new SettingsAdapter() {
            @Override
            public void onOngoingEnabledChanged(boolean enabled) {
                // The selected state mirrors the ongoing flag, and the controller follows each
                // toggle: enabling starts step listening and disabling cancels the ongoing
                // notification.
                tvNotificationBar.setSelected(enabled);
                if (enabled)
                    notificationController.startStepListening();
                else
                    notificationController.cancelOngoingNotification();
            }

            @Override
            public void onHeightWeightSetChanged(boolean changed) {
                // Only the true case acts: this listener can hide the red point but never shows it
                // again.
                if (changed) {
                    ivRedPoint.setVisibility(View.GONE);
                }
            }
        });

        boolean ongoingEnabled = settings.isOngoingEnabled();
        tvNotificationBar.setSelected(ongoingEnabled);

        boolean isHeightWeightSet = settings.isHeightWeightSet();
        // The red point is made visible only when body data is missing; otherwise its visibility
        // stays as the layout sets it.
        if (!isHeightWeightSet) {
            ivRedPoint.setVisibility(View.VISIBLE);
        }

        // Below API level 23 the battery entry is hidden, so its click branch runs only on 23 and
        // above.
        if (Build.VERSION.SDK_INT < 23) {
            tvBattery.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @OnClick({R.id.tv_notification_bar, R.id.setting_achievement, R.id.set_daily_step, R.id.set_daily_step_unit, R.id.rl_set_height_weight, R.id.tv_setting_feedback, R.id.tv_setting_terms, R.id.tv_setting_privacy, R.id.tv_battery})
    public void click(View view) {
        // The ids are distinct, so at most one branch below runs per tap; ids here must match the
        // @OnClick list and the listeners the binding class attaches.
        int viewId = view.getId();
        if (viewId == R.id.tv_notification_bar) {
            NotificationSettingActivity.start(getActivity());
            SettingTracker.trackNotificationSetting();
        }
        if (viewId == R.id.setting_achievement) {
            BadgeListActivity.start(getActivity(),"setting");
        }
        if (viewId == R.id.set_daily_step) {
            new GoalSetDialog(getActivity(),"setting").show();
        }
        if (viewId == R.id.set_daily_step_unit) {
            new GoalUnitDialog(getActivity()).show();
        }
        if (viewId == R.id.tv_battery) {
            new BatteryGuideDialog(getActivity()).show();
        }
        if (viewId == R.id.rl_set_height_weight) {
            new BodyInfoDialog(getActivity()).show();
        }
        if (viewId == R.id.tv_setting_feedback) {
            // The feedback branch needs an attached fragment; a null getContext means the tap does
            // nothing.
            if (getContext() != null){
                sendFeedbackEmail(getContext());
            }
        }
        if (viewId == R.id.tv_setting_terms) {
            openUserAgreement();
        }
        if (viewId == R.id.tv_setting_privacy) {
            openPrivacyPolicy();
        }
    }

    /**
     * 查看用户协议
     */
    private void openUserAgreement() {
        // Opens a page bundled in assets inside WebViewActivity; any exception is printed and the
        // tap has no further effect.
        try {
            WebViewActivity.start(getContext(), "file:///android_asset/user.html", "用户协议", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看隐私政策
     */
    private void openPrivacyPolicy() {
        // Same pattern as the user agreement, pointed at the privacy page.
        try {
            WebViewActivity.start(getContext(), "file:///android_asset/privacy.html", "隐私协议", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     */
    private void sendFeedbackEmail(Context context) {
        try {
            // Only activities that handle the mailto scheme match this SENDTO intent.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String feedbackEmail = "feedback@app.example";
            intent.setData(Uri.parse("mailto:" + feedbackEmail));
            // Example: a device reporting manufacturer M, model X1 and OS 12 yields the subject
            // "feedback from M-X1 Android 12(1.0)".
            intent.putExtra(Intent.EXTRA_SUBJECT, "feedback from " + DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel() + " Android " + DeviceUtils.getOsVersion() + "(1.0)");

            // 查询可响应该Intent的Activity，取第一个结果直接指定包名和类名；没有结果时弹出选择器
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent,
                    0);

            ResolveInfo resolveInfo = null;
            Iterator<ResolveInfo> iter = resInfoList.iterator();
            if (iter.hasNext()) {
                resolveInfo = iter.next();
            }
            if (resolveInfo == null) {
                // If either startActivity call throws ActivityNotFoundException, the catch below
                // ends the method silently and nothing opens.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_email_app)));
            } else {
                String packageName = resolveInfo.activityInfo.packageName;
                String name = resolveInfo.activityInfo.name;
                // With an explicit component, startActivity opens that first match directly
                // instead of asking the user to pick.
                intent.setComponent(new ComponentName(packageName, name));
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened here records another show.
        PageTracker.trackSettingShow();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means later Settings changes no longer touch this destroyed
        // view's widgets or the notification controller.
        if (switchListener != null)
            settings.removeListener(switchListener);
        super.onDestroyView();
    }
}
