/*
 * Inflates activity_suggest, whose root must be a LinearLayout, and keeps the submit button and
 * the two text fields, each found by id once at construction.
 */
package com.cm.walkmoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cm.walkmoney.R;

/** View binding of activity_suggest (the suggestion form). */
public final class SuggestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText edtConnect;
    @NonNull
    public final EditText edtDescribe;

    private SuggestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout despite the @NonNull marks,
        // and a view of another type under one of these ids fails the implicit cast.
        this.btnSubmit = rootView.findViewById(R.id.btn_submit);
        this.edtConnect = rootView.findViewById(R.id.edt_connect);
        this.edtDescribe = rootView.findViewById(R.id.edt_describe);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is created detached and without container layout
        // params; the caller attaches it.
        View root = inflater.inflate(R.layout.activity_suggest, null, false);
        return new SuggestBinding((LinearLayout) root);
    }
}
