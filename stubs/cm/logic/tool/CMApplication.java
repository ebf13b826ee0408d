// Stand-in for the cm.logic SDK's application base (not served by any registry): sets up the
// library, then hands the app its config (from the config manager) through loadConfig.
package cm.logic.tool;

import android.app.Application;

import cm.lib.AppComponentsLib;
import cm.logic.utils.CMInitConfig;

public abstract class CMApplication extends Application {
    private CMInitConfig initConfig;

    public abstract CMInitConfig getInitConfig();

    public abstract void requestAd();

    /** Called when config is available; {@code fromCache}: it came from local storage. */
    public abstract void loadConfig(boolean fromCache);

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentsLib.init(this);
        initConfig = getInitConfig();
        loadConfig(true);
    }

    public Application getApplication() {
        return this;
    }

    public CMInitConfig getConfig() {
        return initConfig;
    }
}
