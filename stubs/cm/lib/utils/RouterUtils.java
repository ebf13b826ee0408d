// Stand-in for the cm.lib SDK (not served by any registry): opens screens by route path through
// the ARouter stand-in's table.
package cm.lib.utils;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import cm.lib.AppComponentsLib;
import kotlin.jvm.functions.Function1;

public class RouterUtils {
    /** A new fragment for {@code path}, or null when the path has no fragment. */
    public static Fragment getFragment(String path) {
        Class<?> c = ARouter.route(path);
        if (c == null || !Fragment.class.isAssignableFrom(c)) return null;
        try {
            return (Fragment) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Starts the activity for {@code path}; false when the path has no activity. */
    public static boolean build(String path) {
        Class<?> c = ARouter.route(path);
        if (c == null || !android.app.Activity.class.isAssignableFrom(c)) return false;
        Context context = AppComponentsLib.getContext();
        context.startActivity(new Intent(context, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** As {@link #build}, then tells {@code callback} whether the screen was opened. */
    public static void navigate(String path, Function1<Boolean, ?> callback) {
        boolean opened = build(path);
        if (callback != null) callback.invoke(opened);
    }
}
