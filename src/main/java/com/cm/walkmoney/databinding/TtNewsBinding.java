/*
 * Inflates fragment_news_tt, whose root must be a LinearLayout, and holds its status-bar view,
 * found by id once at construction.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;

/** View binding of fragment_news_tt (the TT news page). */
public final class TtNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View viewStatusBar;

    private TtNewsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null if the layout has no view_status_bar id, despite @NonNull.
        this.viewStatusBar = rootView.findViewById(R.id.view_status_bar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TtNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is created detached and without container layout
        // params, and the cast throws ClassCastException for any other root type.
        View root = inflater.inflate(R.layout.fragment_news_tt, null, false);
        return new TtNewsBinding((LinearLayout) root);
    }
}
