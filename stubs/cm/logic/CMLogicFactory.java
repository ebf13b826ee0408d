// Stand-in for the cm.logic SDK (not served by any registry): its factory of init and config
// managers.
package cm.logic;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.InstanceCreator;
import cm.logic.core.config.im.ConfigMgr;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.init.im.InitMgr;
import cm.logic.core.init.in.IInitMgr;

public class CMLogicFactory extends CMFactory {
    private static final CMLogicFactory instance = new CMLogicFactory();

    private CMLogicFactory() {
        mCMFactoryInterfaceMap.put(IInitMgr.class, new ImplementationEntry(
                new Class<?>[]{InitMgr.class}, new InstanceCreator[]{null}));
        mCMFactoryInterfaceMap.put(IConfigMgr.class, new ImplementationEntry(
                new Class<?>[]{ConfigMgr.class}, new InstanceCreator[]{null}));
    }

    public static CMLogicFactory getInstance() {
        return instance;
    }
}
