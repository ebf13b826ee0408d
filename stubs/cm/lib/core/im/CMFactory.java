// Stand-in for the cm.lib SDK (not served by any registry): a factory that maps each interface to
// its implementation classes. An interface listed in mCMFactoryInterfaceMap is a manager: it gets
// one shared instance per implementation. Classes that are not listed are created anew each time.
package cm.lib.core.im;

import java.util.HashMap;
import java.util.Map;

import cm.lib.core.in.InstanceCreator;
import cm.lib.core.in.ObjectFactory;

public class CMFactory implements ObjectFactory {
    protected Map<Class<?>, ImplementationEntry> mCMFactoryInterfaceMap = new HashMap<>();
    private final Map<Class<?>, Object> shared = new HashMap<>();

    public static class ImplementationEntry {
        public final Class<?>[] classes;
        public final InstanceCreator[] creators;

        public ImplementationEntry(Class<?>[] classes, InstanceCreator[] creators) {
            this.classes = classes;
            this.creators = creators;
        }
    }

    @Override
    public <T> T createInstance(Class<T> type) {
        return createInstance(type, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T createInstance(Class<T> type, Class<?> key) {
        ImplementationEntry entry = mCMFactoryInterfaceMap.get(type);
        if (entry == null) {
            return newInstance(type, null);
        }
        int index = 0;
        if (key != null) {
            for (int i = 0; i < entry.classes.length; i++) {
                if (entry.classes[i] == key || key.isAssignableFrom(entry.classes[i])) {
                    index = i;
                    break;
                }
            }
        }
        Class<?> impl = entry.classes[index];
        Object instance = shared.get(impl);
        if (instance == null) {
            InstanceCreator creator = entry.creators != null && index < entry.creators.length
                    ? entry.creators[index] : null;
            instance = newInstance(impl, creator);
            shared.put(impl, instance);
        }
        return (T) instance;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<?> impl, InstanceCreator creator) {
        if (creator != null) return (T) creator.createInstance();
        try {
            java.lang.reflect.Constructor<?> c = impl.getDeclaredConstructor();
            c.setAccessible(true);
            return (T) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + impl.getName(), e);
        }
    }
}
