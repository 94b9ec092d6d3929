/*
 * Wraps one native express ad and relays its display, click, dislike and render callbacks, plus
 * its download callbacks, to a single optional FeedAdListener. Instances come from fromTTFeedAd
 * through the Builder, which stores only the ad, so the listener is attached afterwards with
 * setOnTTNativeFeedAdListener. The wrapper subscribes to download events only when the ad is
 * shown. A successful render keeps the view for getADView and a failed render clears it. A flag
 * limits the forwarded download-finished event to one per download run.
 */
package com.wellatro.ad.thirdad.chuanshanjia.data;

import android.view.View;

import com.wellatro.ads.DownloadListener;
import com.wellatro.ads.YDNativeExpressAd;

import java.io.Serializable;

import com.wellatro.ad.thirdad.ThirdAdData;
import unnamed.LogUtils3;

public class TouTiaoFeedAdData extends ThirdAdData implements YDNativeExpressAd.NativeExpressAdListener, DownloadListener,
        Serializable {
    public static final String      TAG                    = TouTiaoFeedAdData.class.getSimpleName();
    public static final long        serialVersionUID       = 8005545500712696736L;
    public              FeedAdListener feedAdListener;
    /**
     * Set by onDownloadFinished and cleared by onProgressUpdate, so a finish is forwarded at most
     * once between progress updates.
     */
    public boolean hasReportDownloadSuccess;
    /**
     * Holds the view from onRenderSuccess; it is null before rendering and after onRenderFail.
     */
    public View view;
    public static String lastClickId;
    public        YDNativeExpressAd feedAd;

    /**
     * Only the ad is set; the listener and view stay null until they are attached or rendered.
     */
    public static TouTiaoFeedAdData fromTTFeedAd(YDNativeExpressAd ydNativeExpressAd) {
        Builder feedAdDataBuilder = new Builder();
        feedAdDataBuilder.setAd(ydNativeExpressAd);
        return feedAdDataBuilder.build();
    }

    public View getADView() {
        return view;
    }

    public YDNativeExpressAd getFeedAd() {
        return feedAd;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShow() {
        // The download listener is registered here and nowhere else, so no download callbacks
        // reach this object before the ad has been shown with action type 1.
        if (feedAd != null && feedAd.getAdActionType() == 1) {
            LogUtils3.verbose(TAG, "setDownloadListener");
            feedAd.setDownloadListener(this);
        }
    
        if (null != feedAdListener) {
            feedAdListener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (null != feedAdListener) {
            feedAdListener.onAdClick();
        }
    }

    @Override
    public void onDislikeClick() {
        if (null != feedAdListener) {
            feedAdListener.onDislikeClick();
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        // The view is stored before the listener is told, so the listener can call getADView from
        // inside this callback.
        this.view = view;
        if (null != feedAdListener) {
            feedAdListener.onRenderSuccess(view);
        }
    }

    @Override
    public void onRenderFail() {
        this.view = null;
        if (null != feedAdListener) {
            feedAdListener.onRenderFail();
        }
    }

    @Override
    public void onIdle() {
        LogUtils3.verbose(TAG, "onIdle");
        if (null != feedAdListener) {
            feedAdListener.onIdle();
        }

    }

    @Override
    public void onProgressUpdate(int percent) {
        LogUtils3.verbose(TAG, "onDownloadActive");
        hasReportDownloadSuccess = false;
        if (null != feedAdListener) {
            feedAdListener.onProgressUpdate(percent);
        }
    }

    @Override
    public void onDownloadFailed() {
        LogUtils3.verbose(TAG, "onDownloadFailed");
        if (null != feedAdListener) {
            feedAdListener.onDownloadFailed();
        }

    }

    @Override
    public void onDownloadPaused() {
        LogUtils3.verbose(TAG, "onDownloadPaused");
        if (null != feedAdListener) {
            feedAdListener.onDownloadPaused();
        }

    }

    @Override
    public void onDownloadFinished() {
        LogUtils3.verbose(TAG, "onDownloadFinished");
        // With no listener the flag is left false, so a later finish can still be forwarded once a
        // listener is attached.
        if (null != feedAdListener) {
            //异常case: 防止一次回调多次上报
            if (!hasReportDownloadSuccess) {
                hasReportDownloadSuccess = true;
                feedAdListener.onDownloadFinished();
            }
        }
    }

    @Override
    public void onInstalled() {
        LogUtils3.verbose(TAG, "onInstalled");
        if (null != feedAdListener) {
            feedAdListener.onInstalled();
        }
    }

    public void setOnTTNativeFeedAdListener(com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData.FeedAdListener feedAdListener) {
        // This replaces any earlier listener; null silences every callback because each one checks
        // for null.
        this.feedAdListener = feedAdListener;
    }

    public TouTiaoFeedAdData(Builder builder) {
        feedAd = builder.ad;
    }

    /**
     * Through BaseFeedAdListener this also inherits the download callbacks, so one object receives
     * both the ad events and the download events.
     */
    public static interface FeedAdListener extends TouTiaoFeedAdData.BaseFeedAdListener {
        void onAdShow();

        void onAdClick();

        void onDislikeClick();

        void onRenderSuccess(View feedView);

        void onRenderFail();
    }

    public static interface BaseFeedAdListener extends DownloadListener{
    }

    public static class Builder {
        public YDNativeExpressAd ad;

        public TouTiaoFeedAdData.Builder setAd(YDNativeExpressAd ad) {
            this.ad = ad;
            return this;
        }

        public TouTiaoFeedAdData build() {
            return new TouTiaoFeedAdData(this);
        }
    }
}
