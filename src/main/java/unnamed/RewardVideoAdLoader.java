/*
 * Requests reward video ads from the holder's ad object for one placement id and count, then
 * forwards either the loaded ad or the error code and message to the caller's listener.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ads.AdParams;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDRewardVideoAd;

public class RewardVideoAdLoader extends BaseYdAdHolder {

    @Override
    public void loadAds(String position, final ResultListener14 listener, int count, float width, float height) {

        // With no ad object or an empty position, the call returns without notifying the listener
        // at all.
        if (getAd() == null) return;
        if (TextUtils.isEmpty(position)) return;

        AdParams adParams = new AdParams.Builder().
                setPosId(position).
                setAdCount(count).
                build();

        getAd().loadRewardVideoAd(adParams, new YDAd.RewardVideoAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onRewardVideoAdLoad(YDRewardVideoAd ydRewardVideoAd) {
                listener.onResult(ydRewardVideoAd);
            }
        });
    }
}
