/*
 * Hosts a third-party feed ad inside ttContainer and passes its callbacks on to this app's
 * reporting. bindAd moves the ad data's listener over to this holder and places the ad's view in
 * the container. Later render, click, show, dislike and download callbacks arrive through the
 * FeedAdListener methods. progressReported limits the start-download report to once, and it is
 * reset on bind, show, failure and finish.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.UUID;

import unnamed.AdReporter;
import unnamed.AdCardCallback;
import unnamed.LogUtils3;

public class AdCardViewHolder74 extends AdBaseViewHolder implements TouTiaoFeedAdData.FeedAdListener {

    public static final String TAG = AdCardViewHolder74.class.getSimpleName();

    public FrameLayout ttContainer;
    /**
     * Guards the single start-download report in onProgressUpdate.
     */
    public boolean progressReported;
    public TouTiaoFeedAdData boundData;

    public AdCardViewHolder74(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_74);
        ttContainer = (FrameLayout) findView(R.id.ttNativeConatiner);
    }


    /**
     * Left empty because the content comes entirely from the third-party view placed in bindAd or
     * onRenderSuccess.
     */
    @Override
    public void bindContent() {
    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback callback) {
        super.bindAd(ad, callback);
        progressReported = false;
        // Unhooks the previous data only while it still points at this holder, so a recycled
        // holder does not clear a listener that another holder has since taken over.
        if (boundData != null && boundData.feedAdListener == this) {
            boundData.setOnTTNativeFeedAdListener(null);
        }
        boundData = null;

        // Any other data type leaves the container as it was and boundData null.
        if (ad.getTouTiaoAdData() != null && ad.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            TouTiaoFeedAdData data = (TouTiaoFeedAdData) ad.getTouTiaoAdData();
            bindDislike2(data);
            data.setOnTTNativeFeedAdListener(this);
            boundData = data;
            if (data != null) {
                if (data.getFeedAd() != null) {
                    if (data.getADView() != null) {
                        // A view can have only one parent, so it is detached from wherever it was
                        // before being added here.
                        removeFromParent(data.getADView());
                        ttContainer.removeAllViews();
                        ttContainer.addView(data.getADView());
                    }
                }
            }
        }
    }

    public final void bindDislike2(TouTiaoFeedAdData data) {
        // Dislike binding is skipped unless the context is an Activity.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (data != null) {
            if (data.getFeedAd() != null) {
                data.getFeedAd().bindDislike(getContext());
            }
        }
    }

    public final void notifyDislike() {
        if (adCallback != null) {
            adCallback.onAdActionClick(itemView, ad);
        }
    }

    public final void removeFromParent(View view) {
        // Removes every child of the parent, not only this view, and only for FrameLayout,
        // LinearLayout or RelativeLayout parents; parents of any other type are left as they are.
        if (view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof FrameLayout) {
            ((FrameLayout) view.getParent()).removeAllViews();
        } else if (view.getParent() instanceof LinearLayout) {
            ((LinearLayout) view.getParent()).removeAllViews();
        } else if (view.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) view.getParent()).removeAllViews();
        }
    }

    @Override
    public void onAdClick() {
        if (ad != null) {
            // The static id records which ad was clicked last; the pause and progress callbacks
            // report only for an ad whose id matches it.
            TouTiaoFeedAdData.lastClickId = ad.getTouTiaoId();
            AdReporter.reportClick(ad, true, UUID.randomUUID().toString());
        }
    }

    @Override
    public void onAdShow() {
        progressReported = false;
        AdReporter.reportView(ad);
    }

    @Override
    public void onRenderFail() {
        // A failed render is handled like a dislike, passing this card to the callback's action
        // handler.
        notifyDislike();
    }

    @Override
    public void onRenderSuccess(View view) {
        if (view == null) {
            return;
        }
        // Same detach-and-replace sequence as in bindAd, for a view delivered after rendering.
        removeFromParent(view);
        ttContainer.removeAllViews();
        ttContainer.addView(view);
    }

    @Override
    public void onDislikeClick() {
        notifyDislike();
    }

    @Override
    public void onIdle() {
        LogUtils3.verbose(TAG, "onIdle");
    }

    @Override
    public void onDownloadFailed() {
        LogUtils3.verbose(TAG, "onDownloadFailed");
        progressReported = false;
    }

    @Override
    public void onDownloadFinished() {
        LogUtils3.verbose(TAG, "onDownloadFinished");
        if (ad != null) {
            AdReporter.reportDownloadSuccess(ad);
        }
        progressReported = false;
    }

    @Override
    public void onDownloadPaused() {
        LogUtils3.verbose(TAG, "onDownloadPaused");

        // Pauses are reported only for the ad the user last clicked.
        if (ad != null && TextUtils.equals(ad.getTouTiaoId(), TouTiaoFeedAdData.lastClickId)) {
            AdReporter.reportDownloadPause(ad, 1);
        }
    }

    @Override
    public void onInstalled() {
        LogUtils3.verbose(TAG, "onInstalled");
        if (ad != null) {
            AdReporter.reportInstallSuccess(ad);
        }

    }

    @Override
    public void onProgressUpdate(int progress) {
        if (ad != null && TextUtils.equals(ad.getTouTiaoId(), TouTiaoFeedAdData.lastClickId)) {
            // Only a progress of 0 for the last-clicked ad counts as a download start, and it is
            // reported once until progressReported is reset.
            if (progress == 0) {
                if (!progressReported) {
                    progressReported = true;
                    AdReporter.reportAppStartDownload(ad, 1);
                }
            }
        }
    }
}
