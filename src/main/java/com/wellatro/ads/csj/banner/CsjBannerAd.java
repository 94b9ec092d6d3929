package com.wellatro.ads.csj.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ads.YDBannerAd;

/**
 * A CSJ banner (express) ad as a YDBannerAd; its view exists once the SDK rendered it.
 */
public class CsjBannerAd implements YDBannerAd {
    public final TTNativeExpressAd ttAd;

    public CsjBannerAd(TTNativeExpressAd ttAd) {
        this.ttAd = ttAd;
    }

    @Override
    public View getAdView() {
        return ttAd.getExpressAdView();
    }

    @Override
    public void destroy() {
        ttAd.destroy();
    }
}
