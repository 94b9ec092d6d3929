package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * EventBus event posted when an ad asks the app to run an action: the splash click handler posts
 * it (sticky) with the ad's action name and parameters, the ad content panel with the card alone.
 */
public class AdActionEvent {
    public final AdvertisementCard card;
    public final String action;
    public final String actionParams;

    public AdActionEvent(AdvertisementCard card) {
        this(card, card != null ? card.getAction() : null, card != null ? card.getActionParams() : null);
    }

    public AdActionEvent(AdvertisementCard card, String action, String actionParams) {
        this.card = card;
        this.action = action;
        this.actionParams = actionParams;
    }
}
