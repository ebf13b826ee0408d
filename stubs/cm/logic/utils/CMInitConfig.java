// Stand-in for the cm.logic SDK (not served by any registry): the app's SDK settings.
package cm.logic.utils;

public class CMInitConfig {
    public final boolean debug;
    public final String host;
    public final String appSecret;
    public final String channel;
    public final String campaign;
    public final String subChannel;
    public final boolean testServer;

    public CMInitConfig(boolean debug, String host, String appSecret, String channel, String campaign,
                        String subChannel, boolean testServer) {
        this.debug = debug;
        this.host = host;
        this.appSecret = appSecret;
        this.channel = channel;
        this.campaign = campaign;
        this.subChannel = subChannel;
        this.testServer = testServer;
    }
}
