package com.wellatro.ads;

import com.wellatro.ads.helper.LogUtils;

import java.util.Map;

/**
 * The YDAd that the app uses: hands every load to the first ad platform SDK that was set up.
 * With none set up the listener gets onError(ERROR_NO_SDK).
 */
public class YDAdImpl implements YDAd {
    public static final int ERROR_NO_SDK = -1;

    public final Map<String, YDAd> loaders;

    public YDAdImpl(Map<String, YDAd> loaders) {
        this.loaders = loaders;
    }

    public YDAd pickLoader() {
        for (YDAd loader : loaders.values()) {
            if (loader != null) {
                return loader;
            }
        }
        LogUtils.d("YDAdImpl: no ad sdk initialized");
        return null;
    }

    @Override
    public void loadSplashAd(AdParams ydAdParams, SplashAdLoadListener adLoaderListener) {
        YDAd loader = pickLoader();
        if (loader == null) {
            adLoaderListener.onError(ERROR_NO_SDK, "no ad sdk initialized");
            return;
        }
        loader.loadSplashAd(ydAdParams, adLoaderListener);
    }

    @Override
    public void loadBannerAd(AdParams ydAdParams, BannerAdLoadListener adLoaderListener) {
        YDAd loader = pickLoader();
        if (loader == null) {
            adLoaderListener.onError(ERROR_NO_SDK, "no ad sdk initialized");
            return;
        }
        loader.loadBannerAd(ydAdParams, adLoaderListener);
    }

    @Override
    public void loadNativeExpressAd(AdParams ydAdParams, NativeExpressAdLoadListener adLoaderListener) {
        YDAd loader = pickLoader();
        if (loader == null) {
            adLoaderListener.onError(ERROR_NO_SDK, "no ad sdk initialized");
            return;
        }
        loader.loadNativeExpressAd(ydAdParams, adLoaderListener);
    }

    @Override
    public void loadRewardVideoAd(AdParams ydAdParams, RewardVideoAdLoadListener adLoaderListener) {
        YDAd loader = pickLoader();
        if (loader == null) {
            adLoaderListener.onError(ERROR_NO_SDK, "no ad sdk initialized");
            return;
        }
        loader.loadRewardVideoAd(ydAdParams, adLoaderListener);
    }
}
