// Stand-in for the cm.lib SDK (not served by any registry): holds the application context and the
// library's own object factory.
package cm.lib;

import android.app.Application;
import android.content.Context;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ObjectFactory;

public class AppComponentsLib {
    public static Application application;
    private static final CMFactory factory = new CMFactory();

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static ObjectFactory getFactory() {
        return factory;
    }

    public static ObjectFactory getInstance() {
        return factory;
    }
}
