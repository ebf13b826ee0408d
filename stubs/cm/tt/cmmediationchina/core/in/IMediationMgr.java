// Stand-in for the ad mediation SDK (an ad service, not rebuilt): no ad is ever loaded.
package cm.tt.cmmediationchina.core.in;

public interface IMediationMgr {
    boolean isAdLoaded(String key);

    class NoAds implements IMediationMgr {
        @Override
        public boolean isAdLoaded(String key) {
            return false;
        }
    }
}
