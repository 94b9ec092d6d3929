/*
 * Declares one factory hook that turns an advertisement card into an ad card view.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

public interface AdViewFactory2 {
    AdCardView createAdCard(Context context, AdvertisementCard advertisementCard);
}
