/*
 * Holds one YDAd, created at construction only if the SDK singleton already has a config;
 * otherwise ad stays null.
 */
package unnamed;

import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDAdSdk;

public abstract class BaseYdAdHolder implements PositionCallback {
    public YDAd ad;

    public BaseYdAdHolder() {
        if (YDAdSdk.getInstance().getConfig() != null) {
            ad = YDAdSdk.getInstance().createYDAd();
        }
    }

    public YDAd getAd() {
        return ad;
    }
}
