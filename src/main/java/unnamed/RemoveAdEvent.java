package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Asks the lists that show an ad card to take it out (the article page's comment list removes it).
 */
public class RemoveAdEvent implements IBaseAdEvent {

    public final AdvertisementCard card;

    public RemoveAdEvent(AdvertisementCard card) {
        this.card = card;
    }
}
