/*
 * Contract for loading ads from a typed request and adjusting an AdvertisementCard for a landing
 * mode; AdLoadListener receives typed results with the request count.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.List;

@SuppressWarnings("unused")
public interface AdLoader<ADRequest extends BaseAdRequest
        , ADResult extends BaseAdResult
        > {

    void loadAds(ADRequest request);

    AdvertisementCard processCard(AdvertisementCard advertisementCard, int landingMode);

    interface AdLoadListener<ADResult extends BaseAdResult> {
        void onAdsLoaded(List<ADResult> results, int requestCount);
    }
}
