// Stand-in for the cm.lib SDK (not served by any registry): a component that takes listeners.
package cm.lib.core.in;

public interface i<L> {
    void addListener(L listener);

    void removeListener(L listener);
}
