/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, calls the
 * `onViewBound` hook and releases the bindings when the view is destroyed.
 */
package com.draratia.app.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cm.lib.base.CMFragment;

public abstract class BaseFragment extends CMFragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        onViewBound();

        return view;
    }

    /**
     * Called once the views are bound, before the view is returned; subclasses can use bound
     * fields here.
     */
    protected void onViewBound() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on `onCreateView` having run and set `unbinder`.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();
}
