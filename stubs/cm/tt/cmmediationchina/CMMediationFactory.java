// Stand-in for the ad mediation SDK (an ad service, not rebuilt): its factory and debug switch.
package cm.tt.cmmediationchina;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.InstanceCreator;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class CMMediationFactory extends CMFactory {
    public static boolean sDebug = false;
    private static final CMMediationFactory instance = new CMMediationFactory();

    private CMMediationFactory() {
        mCMFactoryInterfaceMap.put(IMediationMgr.class, new ImplementationEntry(
                new Class<?>[]{IMediationMgr.NoAds.class}, new InstanceCreator[]{null}));
    }

    public static CMMediationFactory getInstance() {
        return instance;
    }
}
