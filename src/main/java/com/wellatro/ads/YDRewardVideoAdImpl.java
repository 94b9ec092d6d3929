/*
 * Abstract reward-video ad base that stores the caller's reward and download listeners in plain
 * fields and exposes the reward listener for callbacks. Any YDRewardVideoAd methods not
 * implemented here are left to subclasses.
 */
package com.wellatro.ads;

public abstract class YDRewardVideoAdImpl implements YDRewardVideoAd {
    public RewardVideoAdListener rewardVideoAdListener;
    public DownloadListener downloadListener;

    @Override
    public void setRewardVideoAdListener(RewardVideoAdListener listener) {
        this.rewardVideoAdListener = listener;
    }

    public RewardVideoAdListener getRewardVideoAdListener() {
        return rewardVideoAdListener;
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }


    public String getTag() {
        return "YDRewardVideoAdImpl";
    }
}
