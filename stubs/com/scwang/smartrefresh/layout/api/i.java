// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a header/footer's view of
// its layout.
package com.scwang.smartrefresh.layout.api;

public interface i {
    com.scwang.smartrefresh.layout.a.j a();
}
