// Stand-in for the cm.logic SDK (not served by any registry): a short toast.
package cm.logic.utils;

import android.widget.Toast;

import cm.lib.AppComponentsLib;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(AppComponentsLib.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
