package com.wellatro.ads.csj.splash;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.YDAd;

/**
 * Loads a CSJ splash ad for the ad position in AdParams, sized to the screen; a load that takes
 * longer than TIMEOUT_MS ends with ERROR_TIMEOUT.
 */
public class CsjSplashAdLoader {
    public static final int TIMEOUT_MS = 3000;
    public static final int ERROR_TIMEOUT = -3;

    public final Context context;
    public TTAdNative adNative;

    public CsjSplashAdLoader(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdParams params, final YDAd.SplashAdLoadListener listener) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(params.getPosId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
                .build();
        adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onTimeout() {
                listener.onError(ERROR_TIMEOUT, "splash ad timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                listener.onSplashAdLoad(new CsjSplashAd(ad));
            }
        }, TIMEOUT_MS);
    }
}
