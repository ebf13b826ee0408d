/*
 * Shows the achievement screen: the current and next level, progress toward the next level,
 * progress toward the next badge, and three grids of badges split by category. initData gets the
 * level, badge, step-counter, step-stats and settings components from the factory, adds one
 * listener to each, builds the grids and then fills the header. Badge data arrives only through
 * badgeListener, and the distance text and level-up progress are written only by statsListener,
 * which updateLevelInfo triggers. onDestroy removes the same four listeners that initData added.
 */
package com.draratia.app.main.achieve;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.LevelCallback;
import cm.lib.core.in.LevelObservable;
import cm.lib.core.in.ObjectFactory;

import com.draratia.app.R;
import com.draratia.app.core.ComponentFactory;
import com.draratia.app.core.badge.BadgeListener;
import com.draratia.app.core.badge.BadgeService;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.core.level.LevelListener;
import com.draratia.app.core.level.LevelRepository;
import com.draratia.app.core.stats.StepListener;
import com.draratia.app.core.stats.StepStats;
import com.draratia.app.core.steps.StepCounter;
import com.draratia.app.core.profile.Settings;
import com.draratia.app.core.tracking.PageTracker;
import com.draratia.app.main.achieve.adapter.BadgeListAdapter;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.main.settings.AchievementActivity;
import com.draratia.app.utils.BadgeIconUtils;
import com.model.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class BadgeListActivity extends BaseActivity {

  @BindView(R.id.iv_level_now)
  ImageView mIvLevelNow;
  @BindView(R.id.tv_level)
  TextView mTvLevel;
  @BindView(R.id.tv_level_now)
  TextView mTvLevelNow;
  @BindView(R.id.tv_level_next)
  TextView mTvLevelNext;
  @BindView(R.id.progress_bar_level_up)
  ProgressBar mProgressBarLevelUp;
  @BindView(R.id.tv_level_up_hint)
  TextView mTvLevelUpHint;
  @BindView(R.id.iv_level_next)
  ImageView mIvLevelNext;
  @BindView(R.id.rv_achievement_list1)
  RecyclerView mRvDailyStep;
  @BindView(R.id.rv_achievement_list2)
  RecyclerView mRvCombo;
  @BindView(R.id.rv_achievement_list3)
  RecyclerView mRvDistance;
  @BindView(R.id.tv_records)
  TextView mTvRecords;
  @BindView(R.id.tv_combo)
  TextView mTvCombo;
  @BindView(R.id.tv_distance)
  TextView mTvDistance;
  @BindView(R.id.rl_level_up)
  RelativeLayout mRlLevelUp;
  @BindView(R.id.tv_badge_name)
  TextView mTvBadgeName;
  @BindView(R.id.tv_need_step_count)
  TextView mTvNeedStepCount;
  @BindView(R.id.progress_bar_badge)
  ProgressBar mProgressBarBadge;
  @BindView(R.id.ll_unlock_list)
  LinearLayout mLlUnlockList;
  @BindView(R.id.iv_next_badge)
  ImageView mIvNextBadge;
  @BindView(R.id.tv_level_progress_hint)
  TextView mTvLevelProgressHint;
  /**
   * One adapter per grid; onBadgesLoaded hands them categories 1, 2 and 3 in that order.
   */
  private BadgeListAdapter dailyStepAdapter;
  private BadgeListAdapter comboAdapter;
  private BadgeListAdapter distanceAdapter;

  private LevelRepository levelManager;
  private BadgeService badgeManager;
  private StepCounter stepCounter;
  private StepStats stepStats;
  private Settings settings;
  /**
   * Read from the intent in initData and passed to PageTracker on every resume; null when the
   * activity was started without the "badge_list_from" extra.
   */
  private String fromSource;

  /**
   * The source is stored under "badge_list_from", the same key initData reads back.
   */
  public static void start(Context context, String source){
    Intent intent = new Intent();
    intent.putExtra("badge_list_from", source);
    intent.setClass(context, BadgeListActivity.class);
    context.startActivity(intent);
  }

  /**
   * badgeListener and statsListener are added before initViews calls loadBadges and before
   * updateLevelInfo calls notifyStepsChanged, so results delivered during those calls can reach
   * them.
   */
  @Override
  protected void initData() {
    StatusBarUtils.setLightStatusBar(this,false);
    StatusBarUtils.setTransparentStatusBar(this);
    fromSource = getIntent().getStringExtra("badge_list_from");
    ObjectFactory factory = ComponentFactory.getInstance();
    levelManager = factory.createInstance(LevelRepository.class);
    levelManager.addListener(stateListener);
    badgeManager = factory.createInstance(BadgeService.class);
    stepCounter = factory.createInstance(StepCounter.class);
    stepStats = factory.createInstance(StepStats.class);
    settings = factory.createInstance(Settings.class);
    stepStats.addListener(statsListener);
    stepCounter.addListener(recordListener);
    badgeManager.addListener(badgeListener);

    initViews();
    updateLevelInfo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_badge_list;
  }

  /**
   * 显示勋章列表
   */
  private void initViews() {
    // Tapping the level-up area opens AchievementActivity with the source "achievement".
    mRlLevelUp.setOnClickListener(this::onLevelUpClick);

    // 单次步数
    dailyStepAdapter = new BadgeListAdapter(this);
    // Each of the three grids lays its badges out in three columns.
    mRvDailyStep.setLayoutManager(new GridLayoutManager(this, 3));
    mRvDailyStep.setAdapter(dailyStepAdapter);

    // 连续驾到
    comboAdapter = new BadgeListAdapter(this);
    mRvCombo.setLayoutManager(new GridLayoutManager(this, 3));
    mRvCombo.setAdapter(comboAdapter);

    // 累计距离
    distanceAdapter = new BadgeListAdapter(this);
    mRvDistance.setLayoutManager(new GridLayoutManager(this, 3));
    mRvDistance.setAdapter(distanceAdapter);

    // The loaded list comes back through badgeListener.onBadgesLoaded, which fills all three
    // adapters.
    badgeManager.loadBadges();
  }

  private void onLevelUpClick(View view) {
    AchievementActivity.start(this, "achievement");
  }

  /**
   * Rebuilds the header from the current level; for level 3 the labels read "S3" and "S4" and the
   * icons are those of levels 3 and 4. It runs from initData and again on every step change
   * through recordListener.
   */
  private void updateLevelInfo() {
    int level = levelManager.getCurrentLevel();
    String levelFrom = "S" + level;
    String levelTo = "S" + (level + 1);
    mTvLevelNow.setText(levelFrom);
    mTvLevelNext.setText(levelTo);

    // update record
    mTvRecords.setText(getString(R.string.badge_type1_records_hint, stepCounter.getMaxStep()));
    //下一个勋章进度
    loadNextBadge();

    // update combo hint
    int reach = settings.getEveryDayReach();
    mTvCombo.setText(getString(R.string.badge_type2_combo_hint, reach));

    mIvLevelNow.setImageResource(BadgeIconUtils.getLevelIcon(this, level));
    mIvLevelNext.setImageResource(BadgeIconUtils.getLevelIcon(this, level + 1));

    // Triggers statsListener, which fills the distance text and level progress. Those are not set
    // directly here.
    stepStats.notifyStepsChanged();
  }

  /**
   * The same three list instances are cleared and refilled on each load and passed to the adapters
   * each time.
   */
  List<BadgeBean> dailyStepBadges = new ArrayList<>();
  List<BadgeBean> comboBadges = new ArrayList<>();
  List<BadgeBean> distanceBadges = new ArrayList<>();

  /**
   * Each call posts a new LevelCallback: onRun stores the current badge and the rolling-day step
   * count in the callback's own fields, and onComplete reads them to fill the next-badge views.
   */
  private void loadNextBadge() {
    // update next badge progress
    AppComponentsLib.getFactory().createInstance(LevelObservable.class).execute(new LevelCallback() {

      private BadgeBean nextBadge;
      private int rollingSteps;

      @Override
      public void onRun() {
        nextBadge = badgeManager.getCurrentBadge();
        rollingSteps = stepStats.getRollingDayStepCount();
      }

      @Override
      public void onComplete() {
        // The views are null after unbinding, and with no current badge there is nothing to show;
        // either way the previous content stays.
        if (mTvNeedStepCount == null || nextBadge == null){
          return;
        }
        mTvBadgeName.setText(nextBadge.getBadgeTitle());
        int resId = BadgeIconUtils.getBadgeIcon(ComponentFactory.getAppContext(), nextBadge.getId(), 2);
        mIvNextBadge.setImageResource(resId);
        int count = nextBadge.getCount();
        String progressHint = getString(R.string.level_progress_hint, rollingSteps, count);
        mTvLevelProgressHint.setText(progressHint);
        // The bar's maximum is the badge's target count. Category 1 counts steps: target 10000
        // with 6500 rolling steps gives progress 6500 and 3500 remaining. Other categories convert
        // steps to distance: target 5 with distance 2.7 gives progress 2 and a remaining value of
        // (int) 2.3 = 2.
        mProgressBarBadge.setMax(count);
        if (nextBadge.getCategory() == 1){
          int remain = count - rollingSteps;
          mTvNeedStepCount.setText(getString(R.string.format_next_step, remain));
          mProgressBarBadge.setProgress(rollingSteps);
        } else {
          float distance = settings.calculateDistance(rollingSteps);
          mProgressBarBadge.setProgress((int) distance);
          mTvNeedStepCount.setText(getString(R.string.format_next_km, (int) (count - distance)));
        }
      }
    });
  }


  /**
   * Fills the distance text and the level-up bar from the step total it receives; the null checks
   * skip the update when views or components are not set.
   */
  private StepListener statsListener = new StepListener() {
    @Override
    public void onStepsChanged(int steps) {
      if (levelManager == null || mTvLevelUpHint == null
          || mProgressBarLevelUp == null || mTvDistance == null || settings == null) {
        return;
      }
      String unit;
      // Unit 0 shows "km"; any other value shows "mile".
      if (settings.getUserDistanceUnit() == 0){
        unit = "km";
      } else {
        unit = "mile";
      }

      float distance = settings.calculateDistance(steps);
      mTvDistance.setText(getString(R.string.badge_type3_distance_hint, distance, unit));

      int levelNow = levelManager.getCurrentLevel();
      int stepEnd = levelManager.getThreshold(levelNow + 1);
      String hint = getString(R.string.achievement_level_hint, steps, stepEnd);
      mTvLevelUpHint.setText(hint);
      // Float division keeps the ratio from truncating to 0; 4500 steps against a next-level
      // threshold of 6000 gives 75.
      mProgressBarLevelUp.setProgress((int) (((float) (steps) / stepEnd) * 100));
    }
  };

  /**
   * Overrides nothing; it is added in initData and removed in onDestroy.
   */
  private LevelListener stateListener = new LevelListener() {
  };

  private BadgeListener badgeListener = new BadgeListener() {
    @Override
    public void onBadgesLoaded(List<BadgeBean> badges) {
      // An empty or null list leaves all three grids unchanged.
      if (badges == null || badges.size() == 0) {
        return;
      }
      dailyStepBadges.clear();
      comboBadges.clear();
      distanceBadges.clear();

      for (int i = 0; i < badges.size(); i++) {
        BadgeBean bean = badges.get(i);
        // Null entries are skipped, and entries whose category is not 1, 2 or 3 go into no grid.
        if (bean == null) {
          continue;
        }
        int category = bean.getCategory();
        if (category == 1) {
          dailyStepBadges.add(bean);
        } else if (category == 2) {
          comboBadges.add(bean);
        } else if (category == 3){
          distanceBadges.add(bean);
        }
      }

      if (dailyStepAdapter != null){
        dailyStepAdapter.setBadges(dailyStepBadges, 1);
      }
      if (comboAdapter != null){
        comboAdapter.setBadges(comboBadges, 2);
      }
      if (distanceAdapter != null) {
        distanceAdapter.setBadges(distanceBadges, 3);
      }

      badgeManager.refresh();
    }

    // Every adapter receives the full changed list rather than a per-category split.
    @Override
    public void onBadgesChanged(List<BadgeBean> badges) {
      if (badges == null || badges.size() == 0){
        return;
      }
      if (dailyStepAdapter != null) {
        dailyStepAdapter.selectBadges(badges);
      }
      if (comboAdapter != null) {
        comboAdapter.selectBadges(badges);
      }
      if (distanceAdapter != null){
        distanceAdapter.selectBadges(badges);
      }
    }
  };

  /**
   * Fully qualified because the other StepListener type is imported for statsListener.
   */
  private com.draratia.app.core.steps.StepListener recordListener = new com.draratia.app.core.steps.StepListener() {
    @Override
    public void onStepsChanged(int steps) {
      // Also starts a new next-badge load and triggers statsListener again, so the whole header
      // follows the step count.
      updateLevelInfo();
      if (mTvRecords != null) {
        mTvRecords.setText(getString(R.string.badge_type1_records_hint, stepCounter.getMaxStep()));
      }
    }

    @Override
    public void onTotalChanged(long total) {

    }
  };

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including returns from other screens, so one launch can be tracked
    // more than once.
    PageTracker.trackAchievementShow(fromSource);
  }

  @Override
  protected void onDestroy() {
    // Each removal is null-checked, since initData may not have assigned every component.
    if (stepStats != null) {
      stepStats.removeListener(statsListener);
    }
    if (stepCounter != null) {
      stepCounter.removeListener(recordListener);
    }
    if (badgeManager != null) {
      badgeManager.removeListener(badgeListener);
    }
    if (levelManager != null) {
      levelManager.removeListener(stateListener);
    }
    super.onDestroy();
  }
}
