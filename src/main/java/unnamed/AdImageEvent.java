package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Sticky event posted once the background image of a feed ad has been downloaded; the channel
 * presenter then loads that background into its list (AdCardImageLoader.loadAdBackground).
 */
public class AdImageEvent implements IBaseAdEvent {
    public final AdvertisementCard image;

    public AdImageEvent(AdvertisementCard image) {
        this.image = image;
    }
}
