/*
 * Shows a full-screen notice for one unlocked badge or level, described by a BadgeBean carried in
 * the launching Intent. start packs the bean under the "activity_data" key. initData creates the
 * Settings and NotificationController stores, fills the logo and texts from the bean, then runs a
 * two-step scale animation on the logo whose end starts the Lottie animation. Closing by button or
 * back finishes the screen, first opening MainActivity when the bean's level was 1. Each resume
 * clears a pending unlock-page flag and cancels the badge notification, and destruction cancels
 * the logo animation if it is still running.
 */
package com.draratia.app.main.reached;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.main.MainActivity;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.utils.BadgeIconUtils;

import java.text.DecimalFormat;

public class UnlockedActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_achievement_logo)
    ImageView ivAchievementLogo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_got_it)
    Button btnGotIt;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;
    @BindView(R.id.tv_content_sub)
    TextView tvContentSub;

    private Settings settings;
    private NotificationController notificationController;
    /**
     * Held as a field so onDestroy can cancel the logo animation.
     */
    private AnimatorSet animatorSet;
    /**
     * Stays 0 when no bean arrives, so closing then only finishes the screen.
     */
    private int badgeLevel = 0;

    /**
     * Starting an activity from a non-Activity context such as a service or the application
     * context needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case; the bean goes
     * under the same key that bindBadgeContent reads.
     */
    public static void start(Context context, BadgeBean bean) {
        Intent intent = new Intent();
        intent.setClass(context, UnlockedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("activity_data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent status bar with the layout-fullscreen and layout-stable flags lets the
        // content draw behind the status bar while the layout insets stay fixed when system bars
        // change.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void initData() {
        // Both stores must exist before bindBadgeContent runs, because it may write to
        // settings.
        settings = ComponentFactory.getInstance().createInstance(Settings.class);
        notificationController = ComponentFactory.getInstance().createInstance(NotificationController.class);
        bindBadgeContent();
        // Runs after the content is bound, so the logo already shows its icon while it scales.
        playLogoAnimation();

    }


    /**
     * With no bean the method returns early, leaving the layout defaults and badgeLevel at 0. Only
     * types 0, 1 and 3 set the icon and texts; any other type leaves them unchanged.
     */
    private void bindBadgeContent() {
        BadgeBean badgeBean = getIntent().getParcelableExtra("activity_data");
        if (badgeBean == null) {
            return;
        }
        int category = badgeBean.getCategory();
        int level = badgeBean.getLevel();
        // badgeLevel takes the bean's level. A value of 1 clears the level-up pending flag here and
        // makes closing the screen open MainActivity.
        badgeLevel = level;
        if (badgeLevel == 1) {
            settings.setShouldS1(false);
        }
        String name = badgeBean.getBadgeTitle();
        int value = badgeBean.getCount();
        int badgeId = badgeBean.getId();
        int resId = 0;
        // Category picks the icon source and string pair: 0 uses the level icon with the count and
        // level, while 1 and 3 use a badge icon looked up by id with the badge title on the second
        // line.
        switch (category) {
            case 0:
                resId = BadgeIconUtils.getLevelIcon(this, level);
                ivAchievementLogo.setImageResource(resId);
                tvContent.setText(getString(R.string.unlock_level_content_first, value));
                tvContentSub.setText(getString(R.string.unlock_level_content_second, level));
                break;
            case 1:
                resId = BadgeIconUtils.getBadgeIcon(this, badgeId, 2);
                ivAchievementLogo.setImageResource(resId);
                tvContent.setText(getString(R.string.unlock_steps_today_content_first, value));
                tvContentSub.setText(getString(R.string.unlock_steps_today_content_second, name));
                break;
            case 3:
                // Distances above 10 km are shown in kilometres, otherwise in metres
                String unit = getString(R.string.unit_km);
                // Integer division truncates: 10999 gives 10, so it shows as 10,999 with the metre
                // unit, while 12500 gives 12, shown as 12 with the kilometre unit and the
                // remainder dropped.
                int showDistance = value / 1000;
                if (showDistance <= 10) {
                    showDistance = value;
                    unit = getString(R.string.unit_m);
                }
                resId = BadgeIconUtils.getBadgeIcon(this, badgeId, 2);
                ivAchievementLogo.setImageResource(resId);
                // The #,### pattern groups thousands with the default locale's separator, and the
                // unit is appended with no space.
                String formatValue = new DecimalFormat("#,###").format(showDistance);
                tvContent.setText(getString(R.string.unlock_total_distance_content_first,
                        formatValue + unit));
                tvContentSub.setText(getString(R.string.unlock_total_distance_content_second, name));
                break;
        }
    }

    /**
     * Scales the logo from 0.5 to 1.2 over 600 ms, then back to 1.0 over 400 ms, in sequence for
     * about one second in all; the listener on the outer set starts the Lottie view when the whole
     * sequence ends.
     */
    private void playLogoAnimation() {
        animatorSet = new AnimatorSet();
        AnimatorSet prepareSet = new AnimatorSet();
        prepareSet.playTogether(ObjectAnimator.ofFloat(ivAchievementLogo, "scaleX", 0.5f, 1.2f), ObjectAnimator.ofFloat(ivAchievementLogo, "scaleY", 0.5f, 1.2f));
        prepareSet.setDuration(600);
        AnimatorSet playSet = new AnimatorSet();
        playSet.playTogether(ObjectAnimator.ofFloat(ivAchievementLogo, "scaleX", 1.2f, 1.0f), ObjectAnimator.ofFloat(ivAchievementLogo, "scaleY", 1.2f, 1.0f));
        playSet.setDuration(400);
        animatorSet.playSequentially(prepareSet, playSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.playAnimation();
            }
        });

        animatorSet.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unloacked;
    }

    /**
     * Shares its closing rule with onBackPressed, so both exits behave the same.
     */
    @OnClick(R.id.btn_got_it)
    public void onViewClicked() {
        // Level badges return to the main screen when closed
        if (badgeLevel == 1) {
            MainActivity.start(this);
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish ends the screen instead, after MainActivity
        // has been started when badgeLevel is 1.
        if (badgeLevel == 1) {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fields are set in initData; these checks keep onResume from failing when they are
        // still null.
        if (settings != null) {
            // The flag is written only when set, so later resumes make no write.
            if (settings.isNeedToUnlockPage()) {
                settings.setNeedToUnlockPage(false);
            }
        }
        if (notificationController != null) {
            // Runs on every resume, so the badge notification is removed whenever this screen
            // comes to the front.
            notificationController.cancelBadgeNotification();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels only a running set, so the animation stops driving views of an activity being
        // destroyed.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        super.onDestroy();
    }
}
