// Stand-in for the cm.lib SDK (not served by any registry): keeps listeners and calls each of them
// on the caller's thread. The other observable bases of the library are this one under other names.
package cm.lib.core.im;

import java.util.ArrayList;
import java.util.List;

import cm.lib.core.in.i;

public class ObservableBase<L> implements i<L> {
    public interface Notifier<L> {
        void notify(L listener);
    }

    private final List<L> listeners = new ArrayList<>();

    @Override
    public synchronized void addListener(L listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public synchronized void removeListener(L listener) {
        listeners.remove(listener);
    }

    protected void notifyListeners(Notifier<L> notifier) {
        List<L> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (L listener : copy) notifier.notify(listener);
    }
}
