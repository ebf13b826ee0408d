/*
 * Inflates fragment_news, whose root must be a CoordinatorLayout, and holds its status-bar view,
 * app bar and collapsing header, each found by id once at construction.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding of fragment_news (the news page host). */
public final class NewsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout headerLayout;

    private NewsBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root, and an id missing from the layout
        // leaves its field null despite @NonNull.
        this.viewStatusBar = rootView.findViewById(R.id.view_status_bar);
        this.appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        this.headerLayout = rootView.findViewById(R.id.header_layout);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false creates the view detached and without container layout params,
        // so whoever receives the binding attaches the root.
        View root = inflater.inflate(R.layout.fragment_news, null, false);
        return new NewsBinding((CoordinatorLayout) root);
    }
}
