/*
 * Ad event that hands one advertisement card to receivers through a public final field.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdCardEvent2 implements IBaseAdEvent {
    public final AdvertisementCard card;

    public AdCardEvent2(AdvertisementCard card) {
        this.card = card;
    }
}
