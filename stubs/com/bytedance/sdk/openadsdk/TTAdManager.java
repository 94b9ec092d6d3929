package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for Pangle's TTAdManager (an ad SDK, not served). Its TTAdNative serves no ads: every
 * request is answered on the main thread with the SDK's "no ad" error (20001).
 */
public class TTAdManager {
    /** The SDK's error code for a request that got no ad. */
    public static final int ERROR_NO_AD = 20001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
                MAIN.post(() -> listener.onError(ERROR_NO_AD, "no ad"));
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                MAIN.post(() -> listener.onError(ERROR_NO_AD, "no ad"));
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                MAIN.post(() -> listener.onError(ERROR_NO_AD, "no ad"));
            }

            @Override
            public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                MAIN.post(() -> listener.onError(ERROR_NO_AD, "no ad"));
            }
        };
    }
}
