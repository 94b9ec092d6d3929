package com.wellatro.ads;

import android.app.Activity;

/**
 * A reward video ad from an ad SDK: played full screen by showRewardVideoAd; the listener hears
 * whether the user earned the reward.
 */
public interface YDRewardVideoAd {

    interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onAdError(int code, String message);

        void onRewardVerify(boolean rewardVerified, int rewardAmount, String rewardName);

        void onRewardVideoCached();
    }

    void setRewardVideoAdListener(RewardVideoAdListener listener);

    void setDownloadListener(DownloadListener downloadListener);

    void showRewardVideoAd(Activity activity);
}
