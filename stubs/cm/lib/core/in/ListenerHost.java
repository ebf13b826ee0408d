// Stand-in for the cm.lib SDK (not served by any registry): a component that takes listeners
// (the same contract as cm.lib.core.in.i).
package cm.lib.core.in;

public interface ListenerHost<L> extends i<L> {
}
