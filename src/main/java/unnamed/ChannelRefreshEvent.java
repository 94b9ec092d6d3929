package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event: the current channel of the home group is to be refreshed; forced tells that
 * the user asked for it, which lets the channel show its read history.
 */
public class ChannelRefreshEvent implements IBaseEvent {
    public final boolean forced;

    public ChannelRefreshEvent(boolean forced) {
        this.forced = forced;
    }
}
