// Stand-in for the cm.lib SDK (not served by any registry): marker interface of the library's
// components.
package cm.lib.core.in;

public interface ManagedObject {
}
