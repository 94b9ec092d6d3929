/*
 * Callbacks to build an ad card's view holder and report its display and dismissal.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public interface AdCardListener {

    AdCardBase createAdViewHolder(AdvertisementCard advertisementCard);

    void onAdDisplayed();

    void onAdDismissed();
}
