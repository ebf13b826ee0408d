// Stand-in for the cm.lib SDK (not served by any registry): the factory interface under its
// obfuscated name; ObjectFactory extends it.
package cm.lib.core.in;

public interface a {
    <T> T createInstance(Class<T> type);
}
