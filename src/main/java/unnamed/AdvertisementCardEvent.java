/*
 * Wraps one AdvertisementCard as an ad UI event, so the card travels in the public card field.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdvertisementCardEvent implements IBaseAdEvent {
    public AdvertisementCard card;

    public AdvertisementCardEvent(AdvertisementCard card) {
        this.card = card;
    }
}
