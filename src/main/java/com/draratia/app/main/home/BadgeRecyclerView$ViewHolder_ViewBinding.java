/*
 * Binds the badge ImageView of a BadgeRecyclerView row holder from its item view and clears it on
 * unbind, using the holder reference as a flag so a second unbind throws.
 */
package com.draratia.app.main.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class BadgeRecyclerView$ViewHolder_ViewBinding implements Unbinder {
  private BadgeRecyclerView.ViewHolder holder;

  public BadgeRecyclerView$ViewHolder_ViewBinding(BadgeRecyclerView.ViewHolder holder, View source) {
    this.holder = holder;
    holder.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    BadgeRecyclerView.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so any later unbind call fails the check above.
    this.holder = null;

    holder.ivBadge = null;
  }
}
