package com.bytedance.sdk.openadsdk;

import android.view.View;

/*
 * Stand-in for Pangle's TTSplashAd: a loaded splash ad (the stand-in SDK loads none).
 */
public interface TTSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
