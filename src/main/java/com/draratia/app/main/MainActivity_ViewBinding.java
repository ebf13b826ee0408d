/*
 * Binds MainActivity's pager and tab bar. The constructor looks each view up by id in the root
 * view, requires it to exist with the expected type, and writes it into the activity's fields.
 * unbind clears those fields.
 */
package com.draratia.app.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;
import com.draratia.app.main.widget.MyTabLayout;
import com.draratia.app.main.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MyTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
