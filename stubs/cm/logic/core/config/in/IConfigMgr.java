// Stand-in for the cm.logic SDK (not served by any registry).
package cm.logic.core.config.in;

import org.json.JSONObject;

public interface IConfigMgr {
    /** The app's config, or null when none can be read. */
    JSONObject getConfig();
}
