/*
 * Adapter for the ByteDance open ad SDK (TTAdSdk). init configures and starts the SDK on the main
 * thread, posting to a shared main-looper Handler when it is called from another thread. Each load
 * method creates its format-specific Csj loader on first use and reuses it afterwards, passing the
 * parameters and listener straight through. All loaders share the context given to the
 * constructor.
 */
package com.wellatro.ads.csj;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.Config;
import com.wellatro.ads.SDKInitializer;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.csj.banner.CsjBannerAdLoader;
import com.wellatro.ads.csj.nativeexpress.CsjNativeExpressAdLoader;
import com.wellatro.ads.csj.rewardvideo.CsjRewardVideoAdLoader;
import com.wellatro.ads.csj.splash.CsjSplashAdLoader;

public class CsjAdSdk implements YDAd, SDKInitializer {
    public final static String SDK_TAG = "1";
    public Context context;
    /**
     * Static handler bound to the main looper, used to move SDK initialization onto the main
     * thread.
     */
    public static Handler sUiHandler = new Handler(Looper.getMainLooper());

    public CsjBannerAdLoader bannerAdLoader;
    public CsjNativeExpressAdLoader expressAdByNativeLoader;
    public CsjRewardVideoAdLoader rewardVideoAdLoader;
    public CsjSplashAdLoader splashAdLoader;

    public CsjAdSdk(Context context) {
        this.context = context;
    }

    /**
     * Builds TTAdConfig from the caller's app id and name plus fixed choices: TextureView
     * rendering, no notifications, no pages over the lock screen, and single-process mode. Debug
     * and location permission come from Config, and HTTP traffic goes through TouTiaoAdOkStack.
     */
    private void internalInit(Context context, Config config, String touTiaoAppId, String appName,
                             String appSecret) {
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(touTiaoAppId)
                        .useTextureView(true)
                        .appName(appName)
                        .titleBarTheme(0)
                        .allowShowNotify(false)
                        .allowShowPageWhenScreenLock(false)
                        .debug(config.isDebug())
                        .directDownloadNetworkType()
                        .supportMultiProcess(false)
                        .httpStack(new TouTiaoAdOkStack())
                        .customController(new YDCustomController(config.isCanUseLocation()))
                        .build()
        );
    }

    /***
     * 穿山甲SDK须在主线程初始化
     */
    @Override
    public void init(Context context, Config config, String touTiaoAppId, String appName,
                     String appSecret) {
        // Comparing loopers detects the main thread. Off the main thread, init is posted and runs
        // later, so the SDK is not yet initialized when this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            internalInit(context, config, touTiaoAppId, appName, appSecret);
        } else {
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    internalInit(context, config, touTiaoAppId, appName, appSecret);
                }
            });
        }
    }


    @Override
    public void loadBannerAd(final AdParams ydAdParams, final BannerAdLoadListener adLoaderListener) {
        // The banner loader is created on the first request and reused for all later ones.
        if (bannerAdLoader == null) {
            bannerAdLoader = new CsjBannerAdLoader(context);
        }
        bannerAdLoader.loadBannerAd(ydAdParams, adLoaderListener);
    }

    @Override
    public void loadNativeExpressAd(AdParams ydAdParams, NativeExpressAdLoadListener adLoaderListener) {
        // Uses the same create-once, reuse-after pattern as the banner loader.
        if (expressAdByNativeLoader == null) {
            expressAdByNativeLoader = new CsjNativeExpressAdLoader(context);
        }
        expressAdByNativeLoader.loadNativeExpressAd(ydAdParams, adLoaderListener);
    }

    @Override
    public void loadRewardVideoAd(AdParams ydAdParams, RewardVideoAdLoadListener adLoaderListener) {
        // Uses the same create-once, reuse-after pattern for reward video.
        if(rewardVideoAdLoader == null){
            rewardVideoAdLoader = new CsjRewardVideoAdLoader(context);
        }
        rewardVideoAdLoader.loadRewardVideoAd(ydAdParams, adLoaderListener);
    }

    @Override
    public void loadSplashAd(AdParams ydAdParams, SplashAdLoadListener adLoaderListener) {
        // Uses the same create-once, reuse-after pattern for splash.
        if(splashAdLoader == null){
            splashAdLoader = new CsjSplashAdLoader(context);
        }
        splashAdLoader.loadSplashAd(ydAdParams,adLoaderListener);
    }


}
