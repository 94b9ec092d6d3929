package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * EventBus event posted when the download button's "added to downloads" tip animation has run to
 * its end (AdDownloadButtonPresenter), with the ad whose download started.
 */
public class AdDownloadAnimationEndEvent {
    public final AdvertisementCard card;

    public AdDownloadAnimationEndEvent(AdvertisementCard card) {
        this.card = card;
    }
}
