/*
 * Butter Knife binding for HomeStepFragment. The constructor looks up each required view by id
 * inside the source view, casts it to its field's type, and assigns it to the fragment. Nine
 * clickable views get debouncing listeners, and all of them call onViewClicked with the tapped
 * view, so the fragment must tell them apart by the view passed in. unbind reverses all of this
 * once: it clears the fragment's fields, removes the listeners and drops its own references.
 */
package com.draratia.app.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;
import com.draratia.app.main.widget.ArcProgress;

public class HomeStepFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private HomeStepFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. This includes the ll_*
   * views, which have no field on the fragment.
   */
  private View viewIvAchievement;

  private View viewArcProgressBar;

  private View viewFlTrends;

  private View viewTvFontSize;

  private View viewLlDistance;

  private View viewLlCal;

  private View viewLlDuration;

  private View viewLlStep;

  private View viewLlRecordStep;

  public HomeStepFragment_ViewBinding(final HomeStepFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_achievement, "field 'ivAchievement' and method 'onViewClicked'");
    target.ivAchievement = Utils.castView(view, R.id.iv_achievement, "field 'ivAchievement'", ImageView.class);
    viewIvAchievement = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the main thread
    // has finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arc_progress_bar, "field 'arcProgressBar' and method 'onViewClicked'");
    target.arcProgressBar = Utils.castView(view, R.id.arc_progress_bar, "field 'arcProgressBar'", ArcProgress.class);
    viewArcProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with only a field and no click handler are looked up and cast in a single call, so
    // nothing extra is kept for unbind.
    target.tvStepCountToday = Utils.findRequiredViewAsType(source, R.id.tv_step_count_today, "field 'tvStepCountToday'", TextView.class);
    target.tvStepCountGoal = Utils.findRequiredViewAsType(source, R.id.tv_step_count_goal, "field 'tvStepCountGoal'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    target.lottieStar = Utils.findRequiredViewAsType(source, R.id.lottie_star, "field 'lottieStar'", LottieAnimationView.class);
    // Stored as a plain View, so any view type at this id is accepted.
    target.mClDistance = Utils.findRequiredView(source, R.id.cl_distance, "field 'mClDistance'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mIvCard1 = Utils.findRequiredViewAsType(source, R.id.iv_card_1, "field 'mIvCard1'", ImageView.class);
    target.mIvCard2 = Utils.findRequiredViewAsType(source, R.id.iv_card_2, "field 'mIvCard2'", ImageView.class);
    // The view at fl_trends is stored in settingImage. castView throws if that view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.fl_trends, "field 'settingImage' and method 'onViewClicked'");
    target.settingImage = Utils.castView(view, R.id.fl_trends, "field 'settingImage'", ImageView.class);
    viewFlTrends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_size, "field 'tvFontSize' and method 'onViewClicked'");
    target.tvFontSize = Utils.castView(view, R.id.tv_font_size, "field 'tvFontSize'", TextView.class);
    viewTvFontSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows have only a click handler, so the found view is kept solely for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.ll_distance, "method 'onViewClicked'");
    viewLlDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cal, "method 'onViewClicked'");
    viewLlCal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duration, "method 'onViewClicked'");
    viewLlDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step, "method 'onViewClicked'");
    viewLlStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_step, "method 'onViewClicked'");
    viewLlRecordStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeStepFragment target = this.target;
    // A second unbind fails fast instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAchievement = null;
    target.arcProgressBar = null;
    target.tvStepCountToday = null;
    target.tvStepCountGoal = null;
    target.tvDistance = null;
    target.tvCal = null;
    target.tvDuration = null;
    target.tvDistanceUnit = null;
    target.lottieView = null;
    target.lottieStar = null;
    target.mClDistance = null;
    target.viewPager = null;
    target.mIvCard1 = null;
    target.mIvCard2 = null;
    target.settingImage = null;
    target.tvFontSize = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment through
    // the anonymous listener classes.
    viewIvAchievement.setOnClickListener(null);
    viewIvAchievement = null;
    viewArcProgressBar.setOnClickListener(null);
    viewArcProgressBar = null;
    viewFlTrends.setOnClickListener(null);
    viewFlTrends = null;
    viewTvFontSize.setOnClickListener(null);
    viewTvFontSize = null;
    viewLlDistance.setOnClickListener(null);
    viewLlDistance = null;
    viewLlCal.setOnClickListener(null);
    viewLlCal = null;
    viewLlDuration.setOnClickListener(null);
    viewLlDuration = null;
    viewLlStep.setOnClickListener(null);
    viewLlStep = null;
    viewLlRecordStep.setOnClickListener(null);
    viewLlRecordStep = null;
  }
}
