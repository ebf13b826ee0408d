// Stand-in for SmartRefreshLayout 1.x (not served by any registry): told whether the content can
// still scroll up / down.
package com.scwang.smartrefresh.layout.c;

public interface a {
    void a(boolean up, boolean down);
}
