/*
 * Picks the presenter for an ad view. With no card, the ad module's ready state decides. With a
 * card, its source string and the third-party check decide.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

public class AdPresenterFactory {
    public static AdPresenter createAdPresenter(TaskCallback view,
                                                @Nullable AdvertisementCard card) {
        // A null card gives the Xiaomi presenter only when the module reports an ad ready, and the
        // Lingxi task otherwise.
        if (card == null) {
            if (AdvertisementModule.getInstance().isAdReady()) {
                return new XiaomiAdPresenter(view);
            } else {
                return new LingxiLogUploadTask(view);
            }
        } else {
            if ("xiaomi".equals(card.getAdsFrom())) {
                return new XiaomiAdPresenter(view);
            } else if ("lingxi".equals(card.getAdsFrom()) || ThirdAdData.isThirdAd(card)) {
                return new LingxiLogUploadTask(view);
            } else {
                return new AppxLogUploader(view);
            }
        }
    }
}
