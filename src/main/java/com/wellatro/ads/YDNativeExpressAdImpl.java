/*
 * Base native-express ad that keeps the caller's ad, video and download listeners in volatile
 * fields, so a listener set on one thread is seen by callbacks on another. The getters expose
 * these listeners to code that fires events. The rendering, view, dislike and type methods here do
 * nothing or return null or -1. clearParent is a helper for detaching an ad container before
 * reuse.
 */
package com.wellatro.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class YDNativeExpressAdImpl implements YDNativeExpressAd {
    public volatile NativeExpressAdListener nativeExpressAdListener;
    public volatile VideoListener videoListener;
    public volatile DownloadListener downloadListener;

    @Override
    public void setListener(NativeExpressAdListener listener) {
        this.nativeExpressAdListener = listener;
    }

    public NativeExpressAdListener getListener() {
        return nativeExpressAdListener;
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    @Override
    public void render() {

    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void bindDislike(Context activity) {

    }

    /**
     * Both type getters return the fixed value -1 in this class.
     */
    @Override
    public int getAdActionType() {
        return -1;
    }

    @Override
    public int getAdShowType() {
        return -1;
    }

    @Override
    public void setSdkTypeList(String str) {

    }

    /**
     * Detaches the container by emptying its parent: removeAllViews drops every child of a
     * FrameLayout, LinearLayout or RelativeLayout parent, not only this view. For example, a
     * FrameLayout holding a title, an image and the container loses all three. Parents of any
     * other type are left unchanged, and a null view or a view with no parent is ignored.
     */
    public void clearParent(View mNativeeAdContainer) {
        if (mNativeeAdContainer != null && mNativeeAdContainer.getParent() != null) {
            if (mNativeeAdContainer.getParent() instanceof FrameLayout) {
                ((FrameLayout) mNativeeAdContainer.getParent()).removeAllViews();
            } else if (mNativeeAdContainer.getParent() instanceof LinearLayout) {
                ((LinearLayout) mNativeeAdContainer.getParent()).removeAllViews();
            } else if (mNativeeAdContainer.getParent() instanceof RelativeLayout) {
                ((RelativeLayout) mNativeeAdContainer.getParent()).removeAllViews();
            }
        }
    }

    @Override
    public void destroy() {

    }

    public String getTag() {
        return "YDNEAdImpl";
    }
}
