/*
 * Relays reward-video ad callbacks. Every callback is logged. Only close, error and reward
 * verification also post a `RewardVideoEvent` on the default EventBus, as codes 6, 2, and 4 or 3.
 */
package unnamed;

import com.wellatro.ads.YDRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoListener implements YDRewardVideoAd.RewardVideoAdListener {
    public static final String TAG = "j41";

    public RewardVideoListener() {
    }

    @Override
    public void onAdClick() {
        DebugLog.verbose(TAG, "onAdClick");
    }

    @Override
    public void onAdClose() {
        DebugLog.verbose(TAG, "onAdClose");
        // Code 6 tells subscribers the ad was closed.
        EventBus.getDefault().post(new RewardVideoEvent(6));
    }

    @Override
    public void onAdError(int code, String message) {
        DebugLog.verbose(TAG, "onVideoError");
        // The error code and message are not passed on; subscribers get only code 2.
        EventBus.getDefault().post(new RewardVideoEvent(2));
    }

    @Override
    public void onAdShow() {
        DebugLog.verbose(TAG, "onAdShow");
    }

    @Override
    public void onRewardVerify(boolean rewardVerified, int rewardAmount, String rewardName) {
        DebugLog.verbose(TAG, "onRewardVerify " + rewardVerified);
        // Posts 4 when the reward is verified and 3 when it is not. The amount and name are not
        // forwarded.
        EventBus.getDefault().post(new RewardVideoEvent(rewardVerified ? 4 : 3));
    }

    @Override
    public void onRewardVideoCached() {
        DebugLog.verbose(TAG, "onRewardVideoCached");
    }

    @Override
    public void onVideoComplete() {
        DebugLog.verbose(TAG, "onVideoComplete");
    }
}
