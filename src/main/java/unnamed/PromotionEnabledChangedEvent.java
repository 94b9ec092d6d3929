package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the promotion (invite and reward pages) is switched on or off by the app config.
 */
public class PromotionEnabledChangedEvent implements IBaseEvent {

    public final boolean enabled;

    public PromotionEnabledChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
