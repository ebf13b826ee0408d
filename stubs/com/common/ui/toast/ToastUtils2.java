// Stand-in for com.common.ui.toast (not served by any registry): shows a prepared toast.
package com.common.ui.toast;

import android.widget.Toast;

public class ToastUtils2 {

    public static void show(Toast toast) {
        if (toast != null) {
            toast.show();
        }
    }
}
