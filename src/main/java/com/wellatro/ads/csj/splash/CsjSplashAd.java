package com.wellatro.ads.csj.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wellatro.ads.YDSplashAdImpl;

/**
 * A CSJ splash ad as a YDSplashAd: its view, and its show / click / skip / time-over events.
 */
public class CsjSplashAd extends YDSplashAdImpl {
    public final TTSplashAd ttAd;

    public CsjSplashAd(TTSplashAd ttAd) {
        this.ttAd = ttAd;
        ttAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (getListener() != null) {
                    getListener().onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (getListener() != null) {
                    getListener().onAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                if (getListener() != null) {
                    getListener().onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (getListener() != null) {
                    getListener().onAdTimeOver();
                }
            }
        });
    }

    @Override
    public View getAdView() {
        return ttAd.getSplashView();
    }

    @Override
    public String getTag() {
        return "CsjSplashAd";
    }
}
