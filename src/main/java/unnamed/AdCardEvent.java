/*
 * Event object that carries a single advertisement card through the ad event interface.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdCardEvent implements IBaseAdEvent {
    public AdvertisementCard card;

    public AdCardEvent(AdvertisementCard card) {
        this.card = card;
    }
}
