/*
 * When rootView is a CoordinatorLayout, calls c(false) on what refreshLayout.a() returns. It then
 * adds an offset listener to each direct AppBarLayout child, and the listener reports two flags to
 * callback.a. Other roots are left alone, and any Throwable is printed and swallowed.
 */
package com.scwang.smartrefresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.i;

public class a {

    public static void a(View rootView, final i refreshLayout, final com.scwang.smartrefresh.layout.c.a callback) {
        try {
            if (rootView instanceof CoordinatorLayout) {
                refreshLayout.a().c(false);
                ViewGroup parent = (ViewGroup) rootView;
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // up is true at offset 0, with the bar fully expanded. With a
                                // scroll range of 200, an offset of -200 makes down true and up
                                // false, while -100 makes both false.
                                boolean up = verticalOffset >= 0;
                                boolean down = verticalOffset + appBarLayout.getTotalScrollRange() <= 0;
                                callback.a(up, down);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
