// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a plain text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        // The text never changes, unlike the library's ClassicsFooter, which follows the loading
        // state.
        setText("上拉加载更多");
    }

    /** Sets the footer's icon/text size in dp. */
    public ClassicsFooter a(float sizeDp) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
