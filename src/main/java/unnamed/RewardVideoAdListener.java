/*
 * Handles the outcome of a reward video ad load for one position. An error is logged and posted as
 * a RewardVideoEvent with 0. A single loaded ad is cached in RewardVideoManager and posted with 1
 * and the stored position. Lists of results are ignored and post nothing.
 */
package unnamed;

import com.wellatro.ads.YDRewardVideoAd;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoAdListener implements ResultListener14<YDRewardVideoAd> {

    public static final String TAG = "k41";

    public int position;

    public RewardVideoAdListener(int position) {
        this.position = position;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.verbose(TAG, "onTouTiaoRewardAdLoad error: code: " + code + " message: " + message);
        EventBus.getDefault().post(new RewardVideoEvent(0));
    }

    @Override
    public void onResult(YDRewardVideoAd ad) {
        LogUtil.verbose(TAG, "onTouTiaoRewardAdLoad");
        RewardVideoManager.getInstance().cacheAd(ad);
        EventBus.getDefault().post(new RewardVideoEvent(1, this.position));
    }

    @Override
    public void onResults(List<YDRewardVideoAd> list) {
        //ignore
    }
}
