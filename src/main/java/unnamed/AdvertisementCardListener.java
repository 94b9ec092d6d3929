/*
 * Callback interface that receives the ad card when an advertisement is shown, clicked or closed.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public interface AdvertisementCardListener {
    void onAdShown(AdvertisementCard advertisementCard);

    void onAdClicked(AdvertisementCard advertisementCard);

    void onAdClosed(AdvertisementCard advertisementCard);
}
