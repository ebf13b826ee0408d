// Stand-in for the cm.lib SDK (not served by any registry): the library's own object factory
// under its obfuscated name.
package cm.lib;

import cm.lib.core.in.ObjectFactory;

public class a_2 {
    public static ObjectFactory a() {
        return AppComponentsLib.getFactory();
    }
}
