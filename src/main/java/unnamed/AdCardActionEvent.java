package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Sticky EventBus event asking the home screen to show an ad card; type tells where it is shown
 * (e.g. "bottom_tab") and referFrom what triggered it.
 */
public class AdCardActionEvent {
    public final AdvertisementCard card;
    public final String type;
    public final String referFrom;

    public AdCardActionEvent(AdvertisementCard card, String type, String referFrom) {
        this.card = card;
        this.type = type;
        this.referFrom = referFrom;
    }
}
