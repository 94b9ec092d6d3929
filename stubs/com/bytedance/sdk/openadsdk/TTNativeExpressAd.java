package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/*
 * Stand-in for Pangle's TTNativeExpressAd: a loaded template ("express") ad or banner (the
 * stand-in SDK loads none).
 */
public interface TTNativeExpressAd {
    View getExpressAdView();

    int getInteractionType();

    int getImageMode();

    void render();

    void destroy();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();
    }
}
