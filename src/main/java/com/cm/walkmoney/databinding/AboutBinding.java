/*
 * Inflates activity_about with no parent and finds the title bar, the log switch view and the
 * version text by id. The layout root must be a LinearLayout, or the cast in inflate throws
 * ClassCastException.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;
import com.draratia.app.main.widget.MyToolbar;

/** View binding of activity_about (the about screen). */
public final class AboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MyToolbar titleBar;
    @NonNull
    public final View logSwitchView;
    @NonNull
    public final TextView tvVersion;

    private AboutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the tree under the root and returns null for an id missing from
        // the layout, despite the @NonNull marks.
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.logSwitchView = rootView.findViewById(R.id.log_switch_view);
        this.tvVersion = rootView.findViewById(R.id.tv_version);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is created detached and without container layout
        // params; the caller attaches it.
        View root = inflater.inflate(R.layout.activity_about, null, false);
        return new AboutBinding((LinearLayout) root);
    }
}
