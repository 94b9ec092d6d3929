package unnamed;

/**
 * Sticky EventBus event that carries the message an ad click wants announced to the user
 * (AdvertisementCard.getAdMessage()).
 */
public class AdMessageEvent {
    public final String message;

    public AdMessageEvent(String message) {
        this.message = message;
    }
}
