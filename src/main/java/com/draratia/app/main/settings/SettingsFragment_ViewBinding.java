/*
 * Connects SettingsFragment to its layout. The constructor finds each needed view inside the
 * source view, stores the four widget fields on the fragment, and gives nine views a click
 * listener that forwards to the fragment's click method. The nine views are kept in fields so
 * unbind can detach those listeners and drop every reference. unbind is valid once per binding.
 */
package com.draratia.app.main.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null marks the binding as already released.
   */
  private SettingsFragment target;

  /**
   * Each view field below exists only so unbind can remove the listener set on that view.
   */
  private View viewNotificationBar;

  private View viewBattery;

  private View viewAchievement;

  private View viewDailyStep;

  private View viewDailyStepUnit;

  private View viewHeightWeight;

  private View viewFeedback;

  private View viewTerms;

  private View viewPrivacy;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    // One lookup serves both the field and the click handler because this view is both; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_notification_bar, "field 'tvNotificationBar' and method 'click'");
    target.tvNotificationBar = Utils.castView(view, R.id.tv_notification_bar, "field 'tvNotificationBar'", TextView.class);
    viewNotificationBar = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // finished, so one quick double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'click'");
    target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    viewBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Views that only need the click handler are looked up without a cast and get no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.setting_achievement, "method 'click'");
    viewAchievement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_daily_step, "method 'click'");
    viewDailyStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_daily_step_unit, "method 'click'");
    viewDailyStepUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_height_weight, "method 'click'");
    viewHeightWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'click'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_terms, "method 'click'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_privacy, "method 'click'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its references to the old view tree.
    target.tvSettingVersion = null;
    target.tvNotificationBar = null;
    target.ivRedPoint = null;
    target.tvBattery = null;

    // Each listener holds the fragment, so removing it stops clicks on a view that outlives this
    // binding from reaching target.click.
    viewNotificationBar.setOnClickListener(null);
    viewNotificationBar = null;
    viewBattery.setOnClickListener(null);
    viewBattery = null;
    viewAchievement.setOnClickListener(null);
    viewAchievement = null;
    viewDailyStep.setOnClickListener(null);
    viewDailyStep = null;
    viewDailyStepUnit.setOnClickListener(null);
    viewDailyStepUnit = null;
    viewHeightWeight.setOnClickListener(null);
    viewHeightWeight = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
