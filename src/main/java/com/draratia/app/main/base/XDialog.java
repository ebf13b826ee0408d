/*
 * Base dialog that applies the app's `DialogTheme` style unless a theme is given, and keeps the
 * creating context. `initialize` runs at the end of both constructors.
 */
package com.draratia.app.main.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.draratia.app.R;

public class XDialog extends Dialog {
    private Context context = null;

    public XDialog(Context context) {
        // The one-argument constructor always uses `DialogTheme`.
        super(context, R.style.DialogTheme);
        this.context = context;
        initialize();
    }

    public XDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initialize() {

    }
}
