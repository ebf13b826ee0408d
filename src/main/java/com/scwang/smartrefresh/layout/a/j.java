/*
 * Declares methods that mostly return j, allowing calls to be chained, plus getLayout and getState
 * accessors.
 */
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface j {

    j b(boolean enabled);

    j b(int... values);

    j c(boolean enabled);

    j d(float value);

    j f();

    ViewGroup getLayout();

    RefreshState getState();

}
