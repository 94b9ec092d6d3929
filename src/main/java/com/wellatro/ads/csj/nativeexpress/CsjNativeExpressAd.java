package com.wellatro.ads.csj.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ads.DownloadListener;
import com.wellatro.ads.YDNativeExpressAdImpl;
import com.wellatro.ads.csj.CsjDownloadListener;

/**
 * A CSJ native express ad as a YDNativeExpressAd: the SDK's render, show, click, dislike, video
 * and download events go to the listeners set on it.
 */
public class CsjNativeExpressAd extends YDNativeExpressAdImpl {
    /** The SDK's interaction type of an ad whose click downloads an app. */
    public static final int TT_INTERACTION_DOWNLOAD = 4;
    /** YDNativeExpressAd action types: 1 app download, 0 anything else. */
    public static final int ACTION_DOWNLOAD = 1;
    public static final int ACTION_OTHER = 0;

    public final TTNativeExpressAd ttAd;
    public View adView;
    public String sdkTypeList;

    public CsjNativeExpressAd(TTNativeExpressAd ttAd) {
        this.ttAd = ttAd;
        ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (getListener() != null) {
                    getListener().onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (getListener() != null) {
                    getListener().onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                adView = null;
                if (getListener() != null) {
                    getListener().onRenderFail();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                adView = view;
                if (getListener() != null) {
                    getListener().onRenderSuccess(view);
                }
            }
        });
        ttAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                if (getVideoListener() != null) {
                    getVideoListener().onVideoLoad();
                }
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                if (getVideoListener() != null) {
                    getVideoListener().onVideoError(errorCode, String.valueOf(extraCode));
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                if (getVideoListener() != null) {
                    getVideoListener().onVideoStart();
                }
            }

            @Override
            public void onVideoAdPaused() {
                if (getVideoListener() != null) {
                    getVideoListener().onVideoPaused();
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                if (getVideoListener() != null) {
                    getVideoListener().onVideoStart();
                }
            }

            @Override
            public void onVideoAdComplete() {
                if (getVideoListener() != null) {
                    getVideoListener().onVideoComplete();
                }
            }
        });
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        super.setDownloadListener(downloadListener);
        ttAd.setDownloadListener(downloadListener == null ? null : new CsjDownloadListener(downloadListener));
    }

    @Override
    public void render() {
        ttAd.render();
    }

    @Override
    public View getAdView() {
        return adView != null ? adView : ttAd.getExpressAdView();
    }

    /** Shows the SDK's dislike dialog in the activity; a picked reason closes the ad. */
    @Override
    public void bindDislike(Context activity) {
        if (!(activity instanceof Activity)) {
            return;
        }
        ttAd.setDislikeCallback((Activity) activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (getListener() != null) {
                    getListener().onDislikeClick();
                    getListener().onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public int getAdActionType() {
        return ttAd.getInteractionType() == TT_INTERACTION_DOWNLOAD ? ACTION_DOWNLOAD : ACTION_OTHER;
    }

    @Override
    public int getAdShowType() {
        return ttAd.getImageMode();
    }

    @Override
    public void setSdkTypeList(String str) {
        this.sdkTypeList = str;
    }

    @Override
    public void destroy() {
        clearParent(adView);
        adView = null;
        ttAd.destroy();
    }

    @Override
    public String getTag() {
        return "CsjNativeExpressAd";
    }
}
