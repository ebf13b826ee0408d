// Stand-in for the cm.lib SDK (not served by any registry): view visibility helpers.
package cm.lib.utils;

import android.view.View;

public class ViewUtils {
    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) view.setSelected(selected);
    }
}
