// Stand-in for the cm.lib SDK (not served by any registry): the listener base ObservableBase under
// another name.
package cm.lib.core.im;

public class AbstractObservable<L> extends ObservableBase<L> {
}
