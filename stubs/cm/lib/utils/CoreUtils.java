// Stand-in for the cm.lib SDK (not served by any registry): the application-wide object factory.
package cm.lib.utils;

import cm.lib.core.in.ObjectFactory;

public class CoreUtils {
    private static ObjectFactory objectFactory;

    public static void setObjectFactory(ObjectFactory factory) {
        objectFactory = factory;
    }

    public static ObjectFactory getObjectFactory() {
        return objectFactory;
    }
}
