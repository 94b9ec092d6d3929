package com.wellatro.ads;

import android.view.View;

/**
 * A splash (launch screen) ad from an ad SDK: its view is placed full screen; the listener tells
 * when it may be closed.
 */
public interface YDSplashAd {

    interface SplashAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }

    void setListener(SplashAdListener listener);

    View getAdView();
}
