// Stand-in for the cm.logic SDK's config manager: with no config server here, it serves the
// app's own config file shipped in assets (config/app_config.json).
package cm.logic.core.config.im;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import cm.lib.AppComponentsLib;
import cm.logic.core.config.in.IConfigMgr;

public class ConfigMgr implements IConfigMgr {
    static final String ASSET = "config/app_config.json";

    @Override
    public JSONObject getConfig() {
        try (InputStream in = AppComponentsLib.getContext().getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
