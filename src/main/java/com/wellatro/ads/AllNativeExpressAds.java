package com.wellatro.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The native express ads of one load, for YDAd.NativeExpressAdLoadListener2.
 */
public class AllNativeExpressAds {
    public final List<YDNativeExpressAd> ads = new ArrayList<>();

    public List<YDNativeExpressAd> getAds() {
        return ads;
    }
}
