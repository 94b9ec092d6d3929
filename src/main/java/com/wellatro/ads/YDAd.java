/*
 * Ad-loading contract: each load method takes AdParams plus a listener for one ad format. Results
 * come back through the listener rather than a return value, as either the loaded ad or an error
 * code and message. Every callback is annotated to run on the main thread.
 */
package com.wellatro.ads;

import android.support.annotation.MainThread;

import java.util.List;

public interface YDAd {

    /**
     * A splash load delivers exactly one YDSplashAd on success.
     */
    interface SplashAdLoadListener extends BaseAdListener {
        @Override
        @MainThread
        void onError(int errorCode, String errorMsg);

        /***
         * 开屏广告加载完毕
         * @param ad
         */
        @MainThread
        void onSplashAdLoad(YDSplashAd ad);
    }

    interface BannerAdLoadListener extends BaseAdListener {

        /***
         * Banner广告加载完毕
         * @param ad
         */
        @MainThread
        void onBannerAdLoad(YDBannerAd ad);

        @Override
        @MainThread
        void onError(int errorCode, String errorMsg);
    }


    /**
     * Native express results arrive as a list, so one request can yield several ads.
     */
    interface NativeExpressAdLoadListener extends BaseAdListener {
        @Override
        @MainThread
        void onError(int errorCode, String errorMsg);

        @MainThread
        void onNativeExpressAdLoad(List<YDNativeExpressAd> ads);
    }

    /**
     * Variant that delivers the result as a single AllNativeExpressAds value instead of a list.
     */
    interface NativeExpressAdLoadListener2 extends BaseAdListener {
        @Override
        @MainThread
        void onError(int errorCode, String errorMsg);

        @MainThread
        void onNativeExpressAdLoad(AllNativeExpressAds ads);
    }

    interface RewardVideoAdLoadListener extends BaseAdListener {
        @Override
        @MainThread
        void onError(int errorCode, String errorMsg);

        /***
         * 激励视频广告加载完毕
         * @param ad
         */
        @MainThread
        void onRewardVideoAdLoad(YDRewardVideoAd ad);
    }

    /**
     * Implementations report both success and failure through the given listener; callers should
     * not expect a synchronous result.
     */
    void loadSplashAd(AdParams ydAdParams, SplashAdLoadListener adLoaderListener);

    void loadBannerAd(AdParams ydAdParams, BannerAdLoadListener adLoaderListener);


    void loadNativeExpressAd(AdParams ydAdParams, NativeExpressAdLoadListener adLoaderListener);

    void loadRewardVideoAd(AdParams ydAdParams, RewardVideoAdLoadListener adLoaderListener);

}
