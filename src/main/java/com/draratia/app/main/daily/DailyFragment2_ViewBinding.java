/*
 * ButterKnife binding that sets `DailyFragment2`'s `recyclerView` from the inflated view and
 * clears it on `unbind`, which `BaseFragment` calls in `onDestroyView`.
 */
package com.draratia.app.main.daily;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class DailyFragment2_ViewBinding implements Unbinder {
  private DailyFragment2 target;

  public DailyFragment2_ViewBinding(DailyFragment2 target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the layout lacks `R.id.recycler_view` or it is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyFragment2 target = this.target;
    // A second `unbind` throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
