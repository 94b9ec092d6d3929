package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted (sticky) when the red packet campaign's config was stored anew, so the views that show
 * the campaign's entries reread it. The flag tells whether the user's own red packet state
 * changed; a config update alone posts false.
 */
public class RedPacketChangedEvent implements IBaseEvent {

    public final boolean userChanged;

    public RedPacketChangedEvent(boolean userChanged) {
        this.userChanged = userChanged;
    }
}
