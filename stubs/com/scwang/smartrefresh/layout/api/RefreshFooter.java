// Stand-in for SmartRefreshLayout 1.x (not served by any registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    android.view.View getView();
}
