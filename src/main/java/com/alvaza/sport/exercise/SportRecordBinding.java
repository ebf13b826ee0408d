/*
 * Wraps the sport_record layout. inflate creates the view tree, and bind looks up the back button
 * and the record list by id and keeps typed references to them beside the root.
 */
package com.alvaza.sport.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alvaza.sport.R;

/**
 * View binding of R.layout.sport_record, the sports history screen.
 */
public final class SportRecordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final RecyclerView rvRecords;

    private SportRecordBinding(LinearLayout rootView, ImageView ivBack, RecyclerView rvRecords) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvRecords = rvRecords;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SportRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent still supplies the root's layout params. If
        // attachToParent is true and the parent is null, addView throws.
        View root = inflater.inflate(R.layout.sport_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportRecordBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast fails. An id missing from the layout leaves
        // its field null.
        return new SportRecordBinding((LinearLayout) rootView,
                (ImageView) rootView.findViewById(R.id.iv_back),
                (RecyclerView) rootView.findViewById(R.id.rv_records));
    }
}
