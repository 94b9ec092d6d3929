/*
 * Splash ad base that stores the caller's SplashAdListener for later callbacks; its getAdView
 * returns null in this class.
 */
package com.wellatro.ads;

import android.view.View;

public class YDSplashAdImpl implements YDSplashAd {
    public SplashAdListener ydSplashAdListener;

    @Override
    public void setListener(SplashAdListener listener) {
        this.ydSplashAdListener = listener;
    }

    public SplashAdListener getListener() {
        return ydSplashAdListener;
    }

    @Override
    public View getAdView() {
        return null;
    }

    public String getTag() {
        return "YDSplashAdImpl";
    }
}
