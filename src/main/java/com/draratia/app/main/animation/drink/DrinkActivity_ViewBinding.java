/*
 * Binds the wave view, progress text and toolbar of DrinkActivity by id, and clears them again on
 * unbind.
 */
package com.draratia.app.main.animation.drink;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.widget.MyToolbar;
import com.draratia.app.main.widget.XWaveView;

public class DrinkActivity_ViewBinding implements Unbinder {
  private DrinkActivity target;

  public DrinkActivity_ViewBinding(DrinkActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the activity
    // layout must contain all three views.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", XWaveView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", AppCompatTextView.class);
    target.mMyToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mMyToolbar'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    DrinkActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaveView = null;
    target.tvProgress = null;
    target.mMyToolbar = null;
  }
}
