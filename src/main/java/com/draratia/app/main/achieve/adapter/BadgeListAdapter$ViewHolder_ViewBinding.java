/*
 * Wires a BadgeListAdapter ViewHolder to its item layout. The constructor looks up the badge image
 * and title views by ID and stores them in the holder's fields, and fails at once if either view
 * is missing or has the wrong type. unbind clears those fields and may run only once.
 */
package com.draratia.app.main.achieve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratia.app.R;

public class BadgeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BadgeListAdapter.ViewHolder target;

    public BadgeListAdapter$ViewHolder_ViewBinding(BadgeListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'mIvBadge'", ImageView.class);
        target.mTvBadgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_badge_title, "field 'mTvBadgeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BadgeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBadge = null;
        target.mTvBadgeTitle = null;
    }
}
