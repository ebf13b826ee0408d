// Stand-in for the cm.lib SDK (not served by any registry): feature flags, read from the "flags"
// object of the app's config (all off when it has none).
package cm.lib.utils;

import org.json.JSONObject;

import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;

public class FlagUtils {
    public static boolean isEnabled(String name) {
        JSONObject config = CMLogicFactory.getInstance().createInstance(IConfigMgr.class).getConfig();
        JSONObject flags = config == null ? null : config.optJSONObject("flags");
        return flags != null && flags.optBoolean(name, false);
    }
}
