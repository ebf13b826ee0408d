// Stand-in for the cm.lib SDK (not served by any registry): builds one implementation instance.
package cm.lib.core.in;

public interface InstanceCreator {
    Object createInstance();
}
