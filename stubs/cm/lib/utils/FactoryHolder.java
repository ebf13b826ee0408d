// Stand-in for the cm.lib SDK (not served by any registry): holds the module's object factory.
package cm.lib.utils;

import cm.lib.core.in.ObjectFactory;

public class FactoryHolder {
    private static ObjectFactory factory;

    public static void setFactory(ObjectFactory objectFactory) {
        factory = objectFactory;
    }

    public static ObjectFactory getFactory() {
        return factory;
    }
}
