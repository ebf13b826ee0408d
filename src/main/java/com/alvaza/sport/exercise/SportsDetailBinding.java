/*
 * Gives typed access to the views of the sport timer layout. inflate builds the tree, bind finds
 * the background, the back button, the texts and the toggle button by id, and the private
 * constructor keeps them with the RelativeLayout root.
 */
package com.alvaza.sport.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alvaza.sport.R;

/**
 * View binding of R.layout.sports_detail, the sport timer screen.
 */
public final class SportsDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivBg;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvTime;
    public final TextView tvCalorie;
    public final ImageButton ibToggle;
    public final TextView tvToggle;

    /**
     * Arguments are positional, and four TextViews come in a row, so the order in bind alone
     * decides which field holds which view. Swapping two of them still compiles.
     */
    private SportsDetailBinding(RelativeLayout rootView, ImageView ivBg, ImageView ivBack, TextView tvTitle, TextView tvDesc, TextView tvTime, TextView tvCalorie, ImageButton ibToggle, TextView tvToggle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvCalorie = tvCalorie;
        this.ibToggle = ibToggle;
        this.tvToggle = tvToggle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SportsDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes get no container layout params.
        return inflate(inflater, null, false);
    }

    public static SportsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView keeps the parent's layout params. A null parent
        // with attachToParent true throws.
        View root = inflater.inflate(R.layout.sports_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportsDetailBinding bind(View rootView) {
        // A root that is not a RelativeLayout fails the cast, and ids missing from the layout
        // leave their fields null.
        return new SportsDetailBinding((RelativeLayout) rootView,
                (ImageView) rootView.findViewById(R.id.iv_bg),
                (ImageView) rootView.findViewById(R.id.iv_back),
                (TextView) rootView.findViewById(R.id.tv_title),
                (TextView) rootView.findViewById(R.id.tv_desc),
                (TextView) rootView.findViewById(R.id.tv_time),
                (TextView) rootView.findViewById(R.id.tv_calorie),
                (ImageButton) rootView.findViewById(R.id.ib_toggle),
                (TextView) rootView.findViewById(R.id.tv_toggle));
    }
}
