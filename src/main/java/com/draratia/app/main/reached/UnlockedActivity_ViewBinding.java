/*
 * Connects UnlockedActivity's view fields to the inflated layout: the constructor finds each view
 * by id, checks its type and stores it on the target, and the got-it button also gets a debounced
 * click listener that calls onViewClicked. unbind reverses this, clearing the fields and the
 * listener, and fails if called a second time.
 */
package com.draratia.app.main.reached;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draratia.app.R;

public class UnlockedActivity_ViewBinding implements Unbinder {
  private UnlockedActivity target;

  private View viewBtnGotIt;

  public UnlockedActivity_ViewBinding(final UnlockedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAchievementLogo = Utils.findRequiredViewAsType(source, R.id.iv_achievement_logo, "field 'ivAchievementLogo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The button is first found untyped so the same View can carry the click listener and be kept
    // in viewBtnGotIt for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btn_got_it, "field 'btnGotIt' and method 'onViewClicked'");
    target.btnGotIt = Utils.castView(view, R.id.btn_got_it, "field 'btnGotIt'", Button.class);
    viewBtnGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    target.tvContentSub = Utils.findRequiredViewAsType(source, R.id.tv_content_sub, "field 'tvContentSub'", TextView.class);
  }

  @Override
  public void unbind() {
    UnlockedActivity target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAchievementLogo = null;
    target.tvContent = null;
    target.btnGotIt = null;
    target.lottieView = null;
    target.tvContentSub = null;

    viewBtnGotIt.setOnClickListener(null);
    viewBtnGotIt = null;
  }
}
