/*
 * Ad event that carries one AdvertisementCard, handed to the constructor and kept in a public
 * field.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdCardEvent3 implements IBaseAdEvent {

    public AdvertisementCard card;

    public AdCardEvent3(AdvertisementCard advertisementCard) {
        card = advertisementCard;
    }
}
