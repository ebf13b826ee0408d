// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a frame that puts the default
// header above and footer below its content, and keeps the primary colours given to it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public interface DefaultRefreshHeaderCreator {
        RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface DefaultRefreshFooterCreator {
        RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
    }

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private boolean refreshEnabled = true, loadMoreEnabled = true;
    /**
     * Only f() ever assigns this field, and always to None. This stub has no touch or drag
     * handling, so no refresh or load ever starts and the header and footer stay hidden.
     * SmartRefreshLayout itself moves to Refreshing on a pull.
     */
    private RefreshState state = RefreshState.None;
    private RefreshHeader header;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(context, this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            header.getView().setVisibility(GONE);
        }
        if (footerCreator != null) {
            RefreshFooter footer = footerCreator.createRefreshFooter(context, this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            footer.getView().setVisibility(GONE);
        }
    }

    /** Loading more on/off. */
    @Override
    public j b(boolean enabled) {
        // The flag is stored but never read, since this stub has no gestures. In the library, this
        // switch is what turns pull-up loading on or off.
        loadMoreEnabled = enabled;
        return this;
    }

    /** Primary colours, by resource id: the header's background. */
    @Override
    public j b(int... colorIds) {
        if (header != null && colorIds.length > 0) {
            header.getView().setBackgroundColor(getContext().getColor(colorIds[0]));
        }
        return this;
    }

    /** Refresh on/off. */
    @Override
    public j c(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Header height in dp. */
    @Override
    public j d(float heightDp) {
        if (header != null) {
            header.getView().getLayoutParams().height = (int) (heightDp * getResources().getDisplayMetrics().density);
        }
        return this;
    }

    /** Finishes a refresh. */
    @Override
    public j f() {
        state = RefreshState.None;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
