// Stand-in for the cm.logic SDK (not served by any registry): the agreement is kept in the app's
// preferences; each listener hears onInitSdk once, at once when agreed earlier.
package cm.logic.core.init.im;

import cm.lib.utils.SpUtils;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;

public class InitMgr implements IInitMgr {
    private static final String KEY = "cm_policy_agreed";
    private IInitMgrListener listener;
    private boolean sdkInitialised;

    @Override
    public void setListener(IInitMgrListener listener) {
        this.listener = listener;
        sdkInitialised = false;
        if (isPolicyAgreed()) initSdk();
    }

    @Override
    public boolean isPolicyAgreed() {
        return SpUtils.getBoolean(KEY, false);
    }

    @Override
    public void agreePolicy() {
        SpUtils.putBoolean(KEY, true);
        initSdk();
    }

    private void initSdk() {
        if (sdkInitialised || listener == null) return;
        sdkInitialised = true;
        listener.onInitSdk();
    }
}
