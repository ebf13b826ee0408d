/*
 * Connects StretchActivity's view fields and its onViewClicked handler to a layout. The
 * constructor finds each required view by id under the given source view, casts it to the field's
 * type and stores it in the target. For the five clickable ids it installs a debouncing listener
 * that forwards to onViewClicked. References to those clickable views are kept here so unbind can
 * detach their listeners. unbind may run only once: it clears every bound field and listener, and
 * a second call throws IllegalStateException.
 */
package com.draratia.app.main.animation.stretch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.core.stretch.CountdownTextView;
import com.draratia.app.core.stretch.SuperExoPlayerView;
import com.draratia.app.main.widget.CompletedView;
import com.draratia.app.main.widget.StageProgressBar;
import com.draratia.app.main.widget.TimeCountTextView;
import com.draratia.app.main.widget.TrainingRestView;

public class StretchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private StretchActivity target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View viewPrevious;

  private View viewSwitch;

  private View viewNext;

  private View viewSilence;

  private View viewClose;

  public StretchActivity_ViewBinding(final StretchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in the error.
    target.tvActionTick = Utils.findRequiredViewAsType(source, R.id.tv_action_tick, "field 'tvActionTick'", TextView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
    target.superVideoView = Utils.findRequiredViewAsType(source, R.id.super_video_view, "field 'superVideoView'", SuperExoPlayerView.class);
    target.pbBottom = Utils.findRequiredViewAsType(source, R.id.pb_bottom, "field 'pbBottom'", CompletedView.class);
    // Views that are both a field and a click target are found once, cast into the field and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", AppCompatImageView.class);
    viewPrevious = view;
    // The debouncing listener drops further clicks on any debounced view until its posted
    // re-enable step has run, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", AppCompatImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", AppCompatImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.restView = Utils.findRequiredViewAsType(source, R.id.rest_view, "field 'restView'", TrainingRestView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountdown'", CountdownTextView.class);
    target.mTimeCountTextView = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mTimeCountTextView'", TimeCountTextView.class);
    target.mStageProgressBar = Utils.findRequiredViewAsType(source, R.id.stage_progress_bar, "field 'mStageProgressBar'", StageProgressBar.class);
    target.tvReady = Utils.findRequiredViewAsType(source, R.id.tv_ready, "field 'tvReady'", CountdownTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_silence, "field 'ivSilence' and method 'onViewClicked'");
    target.ivSilence = Utils.castView(view, R.id.iv_silence, "field 'ivSilence'", ImageView.class);
    viewSilence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_close has a click handler but no field, so it is not cast or assigned to the target.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StretchActivity target = this.target;
    // Fails fast on a second unbind instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTick = null;
    target.tvActionName = null;
    target.superVideoView = null;
    target.pbBottom = null;
    target.ivPrevious = null;
    target.ivSwitch = null;
    target.ivNext = null;
    target.restView = null;
    target.tvCountdown = null;
    target.mTimeCountTextView = null;
    target.mStageProgressBar = null;
    target.tvReady = null;
    target.ivSilence = null;

    // Detaching the listeners lets the views drop their references to the activity.
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSilence.setOnClickListener(null);
    viewSilence = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
