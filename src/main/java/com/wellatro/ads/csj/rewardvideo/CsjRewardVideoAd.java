package com.wellatro.ads.csj.rewardvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.wellatro.ads.DownloadListener;
import com.wellatro.ads.YDRewardVideoAdImpl;
import com.wellatro.ads.csj.CsjDownloadListener;

/**
 * A CSJ reward video ad as a YDRewardVideoAd; the SDK's play and reward events go to the
 * RewardVideoAdListener set on it.
 */
public class CsjRewardVideoAd extends YDRewardVideoAdImpl {
    public final TTRewardVideoAd ttAd;

    public CsjRewardVideoAd(TTRewardVideoAd ttAd) {
        this.ttAd = ttAd;
        ttAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            private boolean closeNotified;

            @Override
            public void onAdShow() {
                if (getRewardVideoAdListener() != null) {
                    getRewardVideoAdListener().onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (getRewardVideoAdListener() != null) {
                    getRewardVideoAdListener().onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (getRewardVideoAdListener() != null && !closeNotified) {
                    closeNotified = true;
                    getRewardVideoAdListener().onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (getRewardVideoAdListener() != null) {
                    getRewardVideoAdListener().onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (getRewardVideoAdListener() != null) {
                    getRewardVideoAdListener().onAdError(-1, "video error");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                if (getRewardVideoAdListener() != null) {
                    getRewardVideoAdListener().onRewardVerify(rewardVerify, rewardAmount, rewardName);
                }
            }

            @Override
            public void onSkippedVideo() {
                onAdClose();
            }
        });
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        super.setDownloadListener(downloadListener);
        ttAd.setDownloadListener(downloadListener == null ? null : new CsjDownloadListener(downloadListener));
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        ttAd.showRewardVideoAd(activity);
    }

    @Override
    public String getTag() {
        return "CsjRewardVideoAd";
    }
}
