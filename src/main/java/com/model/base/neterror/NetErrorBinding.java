/*
 * Gives typed access to the views of the layout_net_error layout: a RelativeLayout root holding an
 * error layout, a loading layout and a refresh text view. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up the three children by id and throws if any is absent, so
 * every constructed binding has all of its fields non-null.
 */
package com.model.base.neterror;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.model.base.R;

/** @noinspection all*/
public final class NetErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView refreshView;

    private NetErrorBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout errorLayout,
                            @NonNull LinearLayout loadingLayout, @NonNull TextView refreshView) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetErrorBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, and the root is added
        // afterwards. When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the error path with id still holding
        // the missing view's id. For example, if ll_loading is absent, id is R.id.ll_loading and
        // the exception message names that resource.
        missingId: {
            id = R.id.ll_error;
            LinearLayout errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView refreshView = rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a root of any other view type throws
            // ClassCastException.
            return new NetErrorBinding((RelativeLayout) rootView, errorLayout, loadingLayout,
                    refreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
