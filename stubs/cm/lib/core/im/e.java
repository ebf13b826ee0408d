// Stand-in for the cm.lib SDK (not served by any registry): the listener base under its obfuscated
// name; a(notifier) calls every listener.
package cm.lib.core.im;

public class e<L> extends ObservableBase<L> {
    protected void a(Notifier<L> notifier) {
        notifyListeners(notifier);
    }
}
