package com.wellatro.ads;

import android.content.Context;
import android.view.View;

/**
 * A native express ad from an ad SDK: a view that the SDK renders (render, then getAdView once
 * onRenderSuccess arrived) and that the app places in a feed or page.
 */
public interface YDNativeExpressAd {

    /** Show, click, dislike and render events of the ad. */
    interface NativeExpressAdListener {
        void onAdShow();

        void onAdClosed();

        void onAdClick();

        void onDislikeClick();

        void onRenderSuccess(View view);

        void onRenderFail();
    }

    /** Playback events of a video express ad. */
    interface VideoListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPaused();

        void onVideoComplete();

        void onVideoError(int errorCode, String errorMsg);
    }

    void setListener(NativeExpressAdListener listener);

    void setVideoListener(VideoListener videoListener);

    void setDownloadListener(DownloadListener downloadListener);

    /** Starts rendering; the result arrives through NativeExpressAdListener. */
    void render();

    View getAdView();

    /** Lets the SDK show its "not interested" dialog for this ad in the given activity. */
    void bindDislike(Context activity);

    /** How a click is handled, as the SDK reports it (e.g. 4 = app download). */
    int getAdActionType();

    /** The image / video mode of the ad, as the SDK reports it. */
    int getAdShowType();

    /** The SDK types (comma separated) that this ad may come from, for reporting. */
    void setSdkTypeList(String str);

    void destroy();
}
