// Stand-in for the cm.logic SDK (not served by any registry): knows whether the privacy policy
// was agreed and tells its listener once it is.
package cm.logic.core.init.in;

public interface IInitMgr {
    void setListener(IInitMgrListener listener);

    boolean isPolicyAgreed();

    /** Records the user's agreement and tells the listener. */
    void agreePolicy();
}
