package com.bytedance.sdk.openadsdk;

import java.util.List;

/*
 * Stand-in for Pangle's TTAdNative: the ad requests of a context, answered through listeners.
 */
public interface TTAdNative {
    void loadSplashAd(AdSlot slot, SplashAdListener listener);

    /** The SDK's form with a time limit in ms; the stand-in answers at once, so the limit is not needed. */
    default void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        loadSplashAd(slot, listener);
    }

    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
