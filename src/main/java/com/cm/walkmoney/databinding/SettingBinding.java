/*
 * Inflates fragment_user_center, whose root must be a LinearLayout, and keeps its five
 * SettingItemView rows: about, suggestion, share, rate and personalized recommendation. Each row
 * is looked up by id once at construction, so later code uses these fields rather than searching
 * the tree again.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;
import com.cm.walkmoney.view.SettingItemView;

/** View binding of fragment_user_center (the "my" tab). */
public final class SettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SettingItemView itemAbout;
    @NonNull
    public final SettingItemView itemSuggest;
    @NonNull
    public final SettingItemView itemShare;
    @NonNull
    public final SettingItemView itemRate;
    @NonNull
    public final SettingItemView viewPersonalizedRecommendation;

    private SettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout despite @NonNull, and a view
        // of another type under one of these ids fails the implicit cast with ClassCastException.
        this.itemAbout = rootView.findViewById(R.id.item_about);
        this.itemSuggest = rootView.findViewById(R.id.item_suggest);
        this.itemShare = rootView.findViewById(R.id.item_share);
        this.itemRate = rootView.findViewById(R.id.item_rate);
        this.viewPersonalizedRecommendation = rootView.findViewById(R.id.view_personalized_recommendation);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false creates the view detached and without container layout params,
        // and the cast throws ClassCastException if the root is not a LinearLayout.
        View root = inflater.inflate(R.layout.fragment_user_center, null, false);
        return new SettingBinding((LinearLayout) root);
    }
}
