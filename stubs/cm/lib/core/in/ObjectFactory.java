// Stand-in for the cm.lib SDK (not served by any registry): the object factory interface.
package cm.lib.core.in;

public interface ObjectFactory extends a {
    <T> T createInstance(Class<T> type);

    /** The implementation of {@code type} registered for {@code key}. */
    <T> T createInstance(Class<T> type, Class<?> key);
}
