package com.wellatro.ads.csj.banner;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.YDAd;

import java.util.List;

/**
 * Loads a CSJ banner ad for the ad position and size in AdParams and starts its rendering; the
 * listener gets the first banner, or an error when none came.
 */
public class CsjBannerAdLoader {
    public static final int ERROR_NO_AD = -2;

    public final Context context;
    public TTAdNative adNative;

    public CsjBannerAdLoader(Context context) {
        this.context = context;
    }

    public void loadBannerAd(AdParams params, final YDAd.BannerAdLoadListener listener) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(params.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(params.getWidth(), params.getHeight())
                .build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onError(ERROR_NO_AD, "no banner ad");
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.render();
                listener.onBannerAdLoad(new CsjBannerAd(ad));
            }
        });
    }
}
