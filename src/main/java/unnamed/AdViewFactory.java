/*
 * Builds the third-party click data for an ad card and stores it on the card, then picks a
 * cancellable click handler by the card's ad type. Any type other than 1 or 3 gets the default
 * handler.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;

public class AdViewFactory {

    public static Cancellable createAdView(Context context, final AdvertisementCard advertisementCard,
                                           AdStatsRecord callback) {
        ThirdAdData thirdAdData = ThirdAdClickHelper.buildClickData(advertisementCard, callback);
        advertisementCard.thirdAdData = thirdAdData;
        if (ThirdAdData.getAdType(advertisementCard) == 1) {
            // The cast needs buildClickData to have returned this subclass for type 1 cards.
            return new AdvertisementDownloadHandler(context, advertisementCard, (TencentAdData) thirdAdData);
        }
        if (ThirdAdData.getAdType(advertisementCard) == 3) {
            return new AdClickHandler2(context, advertisementCard, thirdAdData);
        }
        return new AdClickHandler4(context, advertisementCard);
    }
}
