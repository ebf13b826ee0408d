// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a plain text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        // The text never changes, unlike the library's header, which follows the refresh state.
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
