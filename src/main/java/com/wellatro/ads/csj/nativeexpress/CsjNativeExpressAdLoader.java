package com.wellatro.ads.csj.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads CSJ native express (feed) ads for the ad position and size in AdParams.
 */
public class CsjNativeExpressAdLoader {
    public final Context context;
    public TTAdNative adNative;

    public CsjNativeExpressAdLoader(Context context) {
        this.context = context;
    }

    public TTAdNative getAdNative() {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        return adNative;
    }

    public void loadNativeExpressAd(AdParams params, final YDAd.NativeExpressAdLoadListener listener) {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(params.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(params.getAdCount())
                .setExpressViewAcceptedSize(params.getWidth(), params.getHeight())
                .build();
        getAdNative().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                List<YDNativeExpressAd> result = new ArrayList<>();
                if (ads != null) {
                    for (TTNativeExpressAd ad : ads) {
                        result.add(new CsjNativeExpressAd(ad));
                    }
                }
                listener.onNativeExpressAdLoad(result);
            }
        });
    }
}
