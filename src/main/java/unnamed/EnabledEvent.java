package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted to switch the channel screen's interaction on or off (e.g. while a guide covers it).
 */
public class EnabledEvent implements IBaseEvent {

    private final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
