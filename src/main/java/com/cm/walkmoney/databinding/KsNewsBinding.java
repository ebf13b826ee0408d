/*
 * Wraps the fragment_news_ks root, a FrameLayout with no child views looked up by id, inflated
 * without a parent so that the caller attaches it.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;

/** View binding of fragment_news_ks (the KS news page). */
public final class KsNewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private KsNewsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KsNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new KsNewsBinding((FrameLayout) inflater.inflate(R.layout.fragment_news_ks, null, false));
    }
}
