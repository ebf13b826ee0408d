/*
 * Binds RecordActivity's tab layout and pager from the source view and loads its page titles from
 * resources through that view's context. unbind clears the two view fields and marks the binding
 * as released; the titles array is not a view and stays assigned.
 */
package com.draratia.app.main.trends;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.draratia.app.R;
import com.draratia.app.main.trends.view.HorizontalViewPager;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.mTlTrends = Utils.findRequiredViewAsType(source, R.id.tl_trends, "field 'mTlTrends'", TabLayout.class);
    target.mVpTrends = Utils.findRequiredViewAsType(source, R.id.vp_trends, "field 'mVpTrends'", HorizontalViewPager.class);
    Resources res = source.getContext().getResources();
    target.titles = res.getStringArray(R.array.tabs_trends);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTrends = null;
    target.mVpTrends = null;
  }
}
