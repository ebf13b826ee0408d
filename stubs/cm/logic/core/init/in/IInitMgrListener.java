// Stand-in for the cm.logic SDK (not served by any registry).
package cm.logic.core.init.in;

public interface IInitMgrListener {
    /** The user agreed to the privacy policy: SDKs may now start. */
    void onInitSdk();
}
