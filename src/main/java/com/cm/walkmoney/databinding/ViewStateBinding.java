/*
 * Wraps the view_state layout: inflate finds the error and loading LinearLayouts by id once and
 * keeps them, with the FrameLayout root, in final fields that callers use directly.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;

public final class ViewStateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final LinearLayout llLoading;

    private ViewStateBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llError,
                             @NonNull LinearLayout llLoading) {
        this.rootView = rootView;
        this.llError = llError;
        this.llLoading = llLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to its own container.
        View root = inflater.inflate(R.layout.view_state, null, false);
        return new ViewStateBinding((FrameLayout) root, root.findViewById(R.id.ll_error),
                root.findViewById(R.id.ll_loading));
    }
}
