// Stand-in for ARouter (its served api needs the old support library and is called here under
// obfuscated names): a path-to-class route table, read at init from the app's asset
// router/routes.properties (path=class name).
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import java.io.InputStream;
import java.util.Properties;

public class ARouter {
    private static final Properties routes = new Properties();
    private static boolean debug;

    /** Reads the route table; throws when the asset cannot be read. */
    public static synchronized void init(Application application) {
        try (InputStream in = application.getAssets().open("router/routes.properties")) {
            routes.clear();
            routes.load(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("route table missing", e);
        }
    }

    /** The class registered for {@code path}, or null when none is registered or it is not built. */
    public static synchronized Class<?> route(String path) {
        String name = routes.getProperty(path);
        if (name == null) return null;
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Debug switches (log, debug mode, stack traces): only remembered here. */
    public static void b() { debug = true; }

    public static void d() { debug = true; }

    public static void e() { debug = true; }

    public static boolean isDebug() { return debug; }
}
