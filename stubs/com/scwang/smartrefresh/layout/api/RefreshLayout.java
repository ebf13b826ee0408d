// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout as its
// header and footer creators see it (its members are the app's copy com.scwang...a.j).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smartrefresh.layout.a.j {
}
