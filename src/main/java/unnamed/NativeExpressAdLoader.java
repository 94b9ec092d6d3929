/*
 * Requests native express ads for a third-party placement id through this holder's ad object,
 * converts each loaded ad to TouTiaoFeedAdData, and passes the whole list to the result listener.
 * Nothing is requested when there is no ad object or the id is empty, and in that case the
 * listener hears nothing. Both callbacks do nothing when the listener is null.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ads.AdParams;
import com.wellatro.ads.YDAd;
import com.wellatro.ads.YDNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdLoader extends BaseYdAdHolder {
    @Override
    public void loadAds(String thirdPartyAdsId, ResultListener14 resultListener, int count, float expectedWidth,
                        float expectedHeight) {
        if (getAd() == null || TextUtils.isEmpty(thirdPartyAdsId)) {
            return;
        }
        // Width, height and count are passed to the request exactly as given.
        AdParams adParams = new AdParams.Builder().setPosId(thirdPartyAdsId).setSize(expectedWidth, expectedHeight).
                setAdCount(count).build();
        getAd().loadNativeExpressAd(adParams, new YDAd.NativeExpressAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                if (resultListener != null) {
                    resultListener.onError(code, message);
                    // The log line sits inside the null check, so errors are logged only when a
                    // listener exists.
                    LogUtils3.verbose("chuanshanjia", "code:" + code + " ,message:" + message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<YDNativeExpressAd> list) {
                if (resultListener != null) {
                    // The capacity of 2 is only a sizing hint; the list grows to hold every ad
                    // returned.
                    final List<TouTiaoFeedAdData> adDatas = new ArrayList<>(2);
                    for (YDNativeExpressAd ad : list) {
                        adDatas.add(TouTiaoFeedAdData.fromTTFeedAd(ad));
                    }
                    resultListener.onResults(adDatas);
                }
            }
        });
    }
}
