/*
 * Binds a program row's view holder to its layout. The constructor looks up six views by id in the
 * row view and stores each in the matching holder field. unbind nulls those fields and clears the
 * stored holder. A second unbind call throws, because the holder reference is gone after the
 * first.
 */
package com.draratia.app.main.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class ProgramAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProgramAdapter.ViewHolder target;

  public ProgramAdapter$ViewHolder_ViewBinding(ProgramAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from the row
    // view; the field name strings are only used in that message.
    target.rootLayout = Utils.findRequiredView(source, R.id.root, "field 'rootLayout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgramAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields means any second call fails here instead of
    // silently unbinding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvCount = null;
    target.tvEdit = null;
  }
}
