package com.wellatro.ads.csj.rewardvideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.YDAd;

/**
 * Loads a CSJ reward video ad for the ad position in AdParams. The ad is handed over when the
 * SDK has it; its listener hears onRewardVideoCached once the video is on the device.
 */
public class CsjRewardVideoAdLoader {
    public final Context context;
    public TTAdNative adNative;

    public CsjRewardVideoAdLoader(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdParams params, final YDAd.RewardVideoAdLoadListener listener) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(params.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(params.getAdCount())
                .build();
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            public CsjRewardVideoAd loaded;

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                loaded = new CsjRewardVideoAd(ad);
                listener.onRewardVideoAdLoad(loaded);
            }

            @Override
            public void onRewardVideoCached() {
                if (loaded != null && loaded.getRewardVideoAdListener() != null) {
                    loaded.getRewardVideoAdListener().onRewardVideoCached();
                }
            }
        });
    }
}
