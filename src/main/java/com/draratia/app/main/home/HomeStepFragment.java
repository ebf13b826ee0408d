/*
 * Home screen fragment showing today's steps against the goal on an arc ring, with distance,
 * calories, active time, the level icon and a card pager fed with badges, step count and trend
 * bars. onViewCreated takes shared services from ComponentFactory, registers the fragment and two
 * inner listeners with the step counter, badge service, level repository, chart controller and
 * settings, then asks the step counter to notify so the views fill at once; onDestroyView removes
 * those same listeners. Step updates arrive in onStepsChanged, which redraws the derived values
 * and the goal ring and pushes badge data to the cards. The pager advances by itself every 8
 * seconds through a runnable that reposts itself.
 */
package com.draratia.app.main.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import cm.lib.core.in.ObjectFactory;
import cm.lib.utils.DensityUtils;
import cm.lib.utils.RouterUtils;
import cm.lib.utils.event.EventUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.badge.BadgeListener;
import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.bean.BadgeBeanEntity;
import com.draratia.app.core.chart.ChartController;
import com.draratia.app.core.chart.ChartView;
import com.draratia.app.core.level.LevelListener;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.core.notification.NotificationController;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.steps.StepListener;
import com.draratia.app.core.tracking.PageTracker;
import com.draratia.app.main.base.BaseFragment;
import com.draratia.app.main.daily.DailyActivity;
import com.draratia.app.main.settings.AchievementActivity;
import com.draratia.app.main.trends.RecordActivity;
import com.draratia.app.main.trends.model.HistogramBar;
import com.draratia.app.main.widget.ArcProgress;
import com.draratia.app.main.widget.dialog.GoalSetDialog;
import com.model.base.utils.FontUtils;
import com.draratia.app.utils.BadgeIconUtils;
import com.draratia.app.utils.FormatUtils;
import com.draratia.app.utils.NumberUtils;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeStepFragment extends BaseFragment implements BadgeListener,
        LevelListener, StepListener {
    @BindView(R.id.arc_progress_bar)
    ArcProgress arcProgressBar;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;
    @BindView(R.id.lottie_star)
    LottieAnimationView lottieStar;
    @BindView(R.id.iv_achievement)
    ImageView ivAchievement;
    @BindView(R.id.cl_distance)
    View mClDistance;
    @BindView(R.id.fl_trends)
    ImageView settingImage;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_card_1)
    ImageView mIvCard1;
    @BindView(R.id.iv_card_2)
    ImageView mIvCard2;
    @BindView(R.id.tv_step_count_goal)
    TextView tvStepCountGoal;
    @BindView(R.id.tv_step_count_today)
    TextView tvStepCountToday;
    @BindView(R.id.tv_font_size)
    TextView tvFontSize;

    private HomeCardAdapter cardAdapter;
    private BadgeService badgeManager;
    private StepCounter stepCounter;
    private LevelRepository achievementManager;
    private ChartController chartController;
    private Settings.SettingsListener settingsListener;
    private boolean goalCompleted = false;
    private Settings settings;
    private AnimatorSet goalAnimatorSet;
    private ValueAnimator goalAnimator;
    private StepStats stepStats;
    /**
     * Length in milliseconds of the count-up from 0 to today's steps in updateGoalProgress.
     */
    private final long animationDuration = 800;
    /**
     * One list instance, rebuilt in place by updateTrendItems and handed to the card adapter by
     * both updateTrendItems and updateBadges.
     */
    private ArrayList<HistogramBar> trendItems = new ArrayList<>();
    /**
     * Milliseconds between automatic page advances.
     */
    private final long autoScrollDelay = 8000;
    /**
     * Page change duration in milliseconds given to the replacement scroller.
     */
    private final int scrollDuration = 500;
    /**
     * Advances one page, wrapping from the last page to the first (with 2 pages, page 1 goes to
     * 0), then reposts itself, so auto-scrolling keeps running until the callback is removed.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null) return;
            
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) return;
            
            int currentItem = viewPager.getCurrentItem();
            int count = adapter.getCount();
            int nextItem = currentItem == count - 1 ? 0 : currentItem + 1;
            
            viewPager.setCurrentItem(nextItem);
            viewPager.postDelayed(this, autoScrollDelay);
        }
    };

    /**
     * Only int series delivered with type 1 and index 3 change the screen, by rebuilding the trend
     * bars; every other callback is ignored.
     */
    private ChartView chartListener = new ChartView() {
        @Override
        public void showIntSeries(SparseIntArray series, int type, int index) {
            if (type == 1 && index == 3) {
                updateTrendItems(series);
            }
        }

        @Override
        public void showAltIntSeries(SparseIntArray series, int type, int index) {
        }

        @Override
        public void showLabel(int type, String txt, boolean showPrefix, boolean showSuffix) {
        }

        @Override
        public void showLongSeries(SparseLongArray series, int type, int subtype) {
        }
    };

    @Override
    protected void onViewBound() {
        // The pager, its auto-scroll and the font-size and settings buttons are set up from the
        // base fragment's binding hook.
        setupViewPager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All services come from the shared component factory.
        ObjectFactory factory = ComponentFactory.getInstance();
        stepCounter = factory.createInstance(StepCounter.class);
        stepStats = factory.createInstance(StepStats.class);
        settings = factory.createInstance(Settings.class);
        chartController = factory.createInstance(ChartController.class);


        badgeManager = factory.createInstance(BadgeService.class);
        // Each listener registered in this method is removed again in onDestroyView.
        badgeManager.addListener(this);
        stepCounter.addListener(this);
        chartController.addListener(chartListener);
        settingsListener = new Settings.SettingsListener() {

            @Override
            public void onPlanStepChanged(int planStep) {
                updateGoalProgress(planStep, true);
                if (settings.isOngoingEnabled()) {
                    ObjectFactory factory = ComponentFactory.getInstance();
                    factory.createInstance(NotificationController.class).startStepListening();
                }
            }

            @Override
            public void onUserHeightChanged(int height) {
                // Asks the step counter to notify its listeners again so the values derived from
                // steps are redrawn with the new profile.
                stepCounter.notifyListeners();
            }

            @Override
            public void onUserWeightChanged(float weight) {
                stepCounter.notifyListeners();
            }

            @Override
            public void onUserDistanceUnitChanged(int unit) {
                // The label changes at once; the distance value is redrawn by the notify that
                // follows.
                setDistanceUnit(unit);
                stepCounter.notifyListeners();
            }

            @Override
            public void onOngoingEnabledChanged(boolean enable) {
            }
        };
        settings.addListener(settingsListener);

        // Must run after the views are bound, since it resizes the ring and the animation view.
        adjustChartSize();


        setDistanceUnit(settings.getUserDistanceUnit());

        arcProgressBar.setShadowEnable(true);
        Context appContext = ComponentFactory.getAppContext();
        arcProgressBar.setPadding(DensityUtils.dpToPx(appContext, 5.0F));
        arcProgressBar.setShadowWidth(DensityUtils.dpToPx(appContext, 10.0F));
        // Pushes the current step state now instead of waiting for the next step event.
        stepCounter.notifyListeners();
        achievementManager = factory.createInstance(LevelRepository.class);
        achievementManager.addListener(this);
        // The icon is set directly here; later level changes go through onLevelChanged.
        int currentLevel = achievementManager.getCurrentLevel();
        ivAchievement.setImageResource(BadgeIconUtils.getLevelIcon(currentLevel));
    }

    private void setupViewPager() {
        cardAdapter = new HomeCardAdapter(viewPager);
        viewPager.setAdapter(cardAdapter);
        // Page changes then take 500 ms with an accelerating curve instead of the pager's default
        // timing.
        setViewPagerScroller(getContext(), viewPager, scrollDuration);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                if (viewPager != null && autoScrollRunnable != null) {
                    viewPager.removeCallbacks(autoScrollRunnable);
                    viewPager.postDelayed(autoScrollRunnable, autoScrollDelay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the first automatic advance.
        viewPager.postDelayed(autoScrollRunnable, autoScrollDelay);

        // The font-size button shows only while zoomed text is enabled.
        if (FontUtils.INSTANCE.isZoomedTextEnabled()) {
            tvFontSize.setVisibility(View.VISIBLE);
        } else {
            tvFontSize.setVisibility(View.GONE);
        }

        // The settings entry is hidden unless the "setting_show" string resource exists and is not "false"
        int resId = getResources().getIdentifier("setting_show", "string", getContext().getPackageName());

        // getIdentifier returns 0 when no resource matches, which takes the hidden branch.
        if (resId > 0) {
            String value = getResources().getString(resId);
            if ("false".equals(value)) {
                settingImage.setVisibility(View.GONE);
            } else {
                settingImage.setVisibility(View.VISIBLE);
            }

        } else {
            settingImage.setVisibility(View.GONE);
        }
    }

    // Swaps the pager's internal scroller via reflection to control the page change speed
    private void setViewPagerScroller(Context context, ViewPager viewPager, int duration) {
        try {
            // Looks up the private field by name; if the lookup or the write fails, the stack
            // trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            MyScroller myScroller = new MyScroller(context, new AccelerateInterpolator());
            myScroller.setScrollDuration(duration);
            field.set(viewPager, myScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateIndicators(int pos) {
        // Even positions light the first indicator and odd positions the second: position 3 gives
        // 3 % 2 = 1, so the second card gets bg_write_circle and the first bg_gray_circle.
        if (mIvCard1 != null && mIvCard2 != null) {
            int current = pos % 2;
            mIvCard1.setImageResource(current == 0 ? R.drawable.bg_write_circle : R.drawable.bg_gray_circle);
            mIvCard2.setImageResource(current == 1 ? R.drawable.bg_write_circle : R.drawable.bg_gray_circle);
        }
    }

    private void requestStepData() {
        // Asks the chart controller for a refresh with arguments 3 and 1; an int series it then
        // delivers as type 1, index 3 reaches updateTrendItems through chartListener.
        if (chartController == null) return;
        chartController.refreshChart(3, 1);
    }

    /**
     * Sizes the ring and the animation view from the screen height, less fixed dp amounts and 60
     * px, with the ring always 15dp smaller. At density 2 on a 720 x 1280 screen the ring is 1280
     * - 800 - 60 = 420 px and the animation 1280 - 770 - 60 = 450 px, under 720 * 0.68 = 489.6, so
     * both are resized; on 1080 x 2000 the animation would be 1170 px, over 734.4, so the layout
     * sizes are kept.
     */
    private void adjustChartSize() {
        if (mClDistance == null) return;

        int screenHeight = DensityUtils.getScreenHeight(getContext());
        int screenWidth = DensityUtils.getScreenWidth(getContext());

        int arcProgressSize = screenHeight - DensityUtils.dpToPx(getContext(), 400.0F) - 60;
        int lottieSize = screenHeight - DensityUtils.dpToPx(getContext(), 385.0F) - 60;
        if (lottieSize > screenWidth * 0.68f) return;

        ConstraintLayout.LayoutParams arcParams = (ConstraintLayout.LayoutParams) arcProgressBar.getLayoutParams();
        arcParams.width = arcProgressSize;
        arcParams.height = arcProgressSize;
        arcProgressBar.setLayoutParams(arcParams);

        ViewGroup.LayoutParams lottieParams = lottieView.getLayoutParams();
        lottieParams.width = lottieSize;
        lottieParams.height = lottieSize;
        lottieView.setLayoutParams(lottieParams);

    }

    private void updateTrendItems(SparseIntArray rawData) {
        if (trendItems == null || settings == null || rawData == null) {
            return;
        }

        int length = rawData.size();
        // Series of 7 or 12 entries leave the previous bars untouched; any other length, 0
        // included, rebuilds the list.
        if (length != 7 && length != 12) {
            trendItems.clear();
            DecimalFormat df = new DecimalFormat("0.00");
            for (int i = 0; i < length; i++) {
                int key = rawData.keyAt(i);
                // Each bar is labelled with its index, not the series key, and its value goes
                // through a two-decimal string; an int such as 1234 becomes "1234.00" and then
                // 1234.0.
                int value = rawData.get(key);
                HistogramBar histogramBar = new HistogramBar();
                String xAxis = String.valueOf(i);
                String formattedValue = df.format(value);
                float floatValue = NumberUtils.toFloat(formattedValue);
                histogramBar.setValue(floatValue);
                histogramBar.setLabel(xAxis);
                trendItems.add(histogramBar);
            }
            if (cardAdapter != null) {
                // Passes only the bars, with -1 and nulls in the other slots.
                cardAdapter.updateData(-1, null, null, trendItems);
            }
        }
    }

    private void updateAchievementIcon(int currentLevel) {
        if (ivAchievement != null) {
            LevelObservable levelObservable = AppComponentsLib.getFactory().createInstance(LevelObservable.class);
            // The icon changes only once the level request reports completion, and is skipped if
            // the view is gone by then; currentLevel is the level captured when the request was
            // made.
            levelObservable.request(new LevelCallback() {
                @Override
                public void onComplete() {
                    if (ivAchievement != null) {
                        ivAchievement.setImageResource(BadgeIconUtils.getLevelIcon(currentLevel));
                    }
                }

                @Override
                public void onStart() {
                }
            });
        }

        LevelObservable levelObservable = AppComponentsLib.getFactory().createInstance(LevelObservable.class);
        levelObservable.request(new LevelCallback() {
            @Override
            public void onComplete() {
                if (ivAchievement != null) {
                    ivAchievement.setImageResource(BadgeIconUtils.getLevelIcon(currentLevel));
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both animations play only while the fragment is resumed and are paused again in onPause.
        lottieView.playAnimation();
        lottieStar.playAnimation();
        // Records a main page show each time the fragment resumes.
        PageTracker.trackMainShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        lottieView.pauseAnimation();
        lottieStar.pauseAnimation();
    }

    private void updateBadges() {
        // Gathers today's badges, the current badge and the rolling day step count, and sends them
        // with the current trend bars in one card update.
        List<BadgeBeanEntity> todayBadges = badgeManager.getTodayEntities();
        BadgeBean currentBadge = badgeManager.getCurrentBadge();
        int todaySteps = stepStats.getRollingDayStepCount();
        if (cardAdapter != null) {
            cardAdapter.updateData(todaySteps, currentBadge, todayBadges, trendItems);
        }
    }

    private void setDistanceUnit(int unit) {
        // Unit 0 shows kilometres; any other value shows miles, matching the 1.6 division in
        // onStepsChanged.
        tvDistanceUnit.setText(unit == 0 ? R.string.unit_km : R.string.unit_miles);
    }

    private void updateGoalProgress(int goal, boolean animate) {
        // Every call also asks for a chart refresh, so each step update from onStepsChanged
        // requests one too.
        requestStepData();
        int today = stepStats.getRollingDayStepCount();
        // The ring first shows the full count; with animate set, the count-up below restarts it
        // from 0. For today 3000 and goal 6000 the goal text is shown in white and the ring and
        // today text climb from 0 to 3000 over 800 ms.
        arcProgressBar.setProgress(today);
        arcProgressBar.setMax(goal);

        // Below the goal, the animated path counts the text and ring up from 0 to today's count
        // over 800ms. At or above the goal, the goal text is left as it is and only the
        // completion pulse plays, and only when animating.
        if (today < goal) {
            tvStepCountGoal.setText(getString(R.string.format_goal, goal));
            tvStepCountGoal.setTextColor(Color.WHITE);
            if (animate) {
                goalAnimator = ValueAnimator.ofInt(0, today);
                goalAnimator.addUpdateListener(animation -> onGoalAnimationUpdate(animation));
                goalAnimator.setDuration(animationDuration);
                goalAnimator.start();
            }
        } else {
            if (animate) {
                showGoalReached();
            }
        }
    }

    private void onGoalAnimationUpdate(ValueAnimator animation) {
        // Drives the today text and the ring together on each animation frame.
        int animatedValue = (Integer) animation.getAnimatedValue();
        tvStepCountToday.setText(animatedValue + "");
        arcProgressBar.setProgress(animatedValue);
    }

    /**
     * Shows the completed text in the theme red and pulses it from half size to full with an
     * overshoot over 400 ms; each call replaces goalAnimatorSet, so onDestroyView cancels only the
     * latest pulse.
     */
    private void showGoalReached() {
        if (tvStepCountGoal != null) {
            tvStepCountGoal.setText(R.string.goal_completed);
            tvStepCountGoal.setTextColor(ContextCompat.getColor(ComponentFactory.getAppContext(), R.color.colorThemeRed));
            goalAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tvStepCountGoal, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tvStepCountGoal, "scaleY", 0.5f, 1f);
            goalAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            goalAnimatorSet.setInterpolator(new OvershootInterpolator());
            goalAnimatorSet.setDuration(400);
            goalAnimatorSet.start();
        }
    }

    @Override
    public void onDestroyView() {
        if (goalCompleted) {
            goalCompleted = false;
        }
        // Running animations are cancelled and each listener added in onViewCreated is removed
        // before the base class tears the view down.
        if (goalAnimator != null && goalAnimator.isRunning()) {
            goalAnimator.cancel();
        }
        if (goalAnimatorSet != null && goalAnimatorSet.isRunning()) {
            goalAnimatorSet.cancel();
        }
        stepCounter.removeListener(this);
        badgeManager.removeListener(this);
        settings.removeListener(settingsListener);
        achievementManager.removeListener(this);
        chartController.removeListener(chartListener);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.iv_achievement, R.id.arc_progress_bar, R.id.fl_trends, R.id.tv_font_size, R.id.ll_distance,
            R.id.ll_cal, R.id.ll_duration, R.id.ll_step, R.id.ll_record_step})
    public void onViewClicked(View view) {
        // Each id matches at most one branch; RecordActivity is opened with 0 for steps, 1 for
        // distance, 2 for calories and 3 for duration.
        int id = view.getId();
        if (id == R.id.arc_progress_bar) {
            new GoalSetDialog(this.getActivity(), "main").show();
        }
        if (id == R.id.iv_achievement) {
            AchievementActivity.start(this.getActivity(), "main");
        }
        if (id == R.id.ll_distance) {
            RecordActivity.start(this.getContext(), 1);
        }
        if (id == R.id.ll_cal) {
            RecordActivity.start(this.getContext(), 2);
        }
        if (id == R.id.ll_duration) {
            RecordActivity.start(this.getContext(), 3);
        }

        if (id == R.id.fl_trends) {
            // The fl_trends view navigates to the /app/SettingActivity route with a callback that
            // does nothing.
            RouterUtils.navigate("/app/SettingActivity", (t) -> {
                return null;
            });
        }
        if (id == R.id.ll_step) {
            DailyActivity.start(this.getContext());
        }
        if (id == R.id.ll_record_step) {
            RecordActivity.start(this.getContext(), 0);
        }
        if (id == R.id.tv_font_size) {
            // The font-size dialog is requested through an event post rather than opened here.
            EventUtils.post("event_type_show_font_size_dialog", "");
        }
    }

    @Override
    public void onStepsChanged(int steps) {
        tvStepCountToday.setText(String.format(Locale.getDefault(), "%d", steps));
        // Calories are rounded to two decimals through a string, so 12.3456 becomes "12.35" and
        // then 12.35 as shown.
        float rawCalories = settings.calculateCalories(steps);
        DecimalFormat calorieFormatter = new DecimalFormat("0.00");
        String calorieString = calorieFormatter.format(rawCalories);
        float calories = NumberUtils.toFloat(calorieString);
        tvCal.setText(String.valueOf(calories));
        float distance = settings.calculateDistance(steps);
        // For a non-zero unit the value is divided by 1.6, so 8.0 becomes 5.0.
        if (settings.getUserDistanceUnit() != 0) {
            distance /= 1.6f;
        }
        int totalStep = settings.getPlanStep();
        arcProgressBar.setMax(totalStep);
        // Runs without animation; it sets the ring to the rolling day count, which the next lines
        // overwrite with the steps passed in.
        updateGoalProgress(totalStep, false);
        int goalStep = arcProgressBar.getMax();
        arcProgressBar.setProgress(steps);
        // The ring's tag latches the goal-reached pulse: it plays once when steps first reach the
        // goal and sets the tag to 1, and falling below the goal again, for example after a higher
        // goal is set, resets it to 0 so the pulse can play again.
        Integer goalTag = (Integer) arcProgressBar.getTag();
        if (steps >= goalStep) {
            if (goalTag == null || goalTag == 0) {
                showGoalReached();
                arcProgressBar.setTag(1);
            }
        } else {
            arcProgressBar.setTag(0);
        }
        tvDistance.setText(FormatUtils.formatDecimal(distance, 2));
        // Each step update also refreshes the card pager.
        updateBadges();
    }

    @Override
    public void onTotalChanged(long activeMillis) {
        // Active time comes in milliseconds and is formatted from whole seconds, so 90500 ms is
        // passed as 90.
        tvDuration.setText(FormatUtils.formatDuration(activeMillis / 1000L));
    }

    @Override
    public void onLevelChanged(int newLevel) {
        // The new icon appears only after the level request completes.
        updateAchievementIcon(newLevel);
    }
}
