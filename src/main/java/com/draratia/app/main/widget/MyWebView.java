/*
 * Passes the context of every constructor through createDefaultConfigContext, which returns a
 * context built from a new, empty Configuration, and makes setOverScrollMode swallow any
 * exception.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(createDefaultConfigContext(context));
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(createDefaultConfigContext(context), attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createDefaultConfigContext(context), attrs, defStyleAttr);
    }

    public static Context createDefaultConfigContext(Context context) {
        // 创建空的configuration
        Configuration configuration = new Configuration();
        // 创建默认的configuration context
        return context.createConfigurationContext(configuration);
    }

    /**
     * 设置 overscroll 模式，忽略其中抛出的异常
     *
     * @param mode 滑动模式
     */
    @Override
    public void setOverScrollMode(int mode) {
        // A failure is only printed, so callers see no error even when the mode change does not
        // apply.
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
