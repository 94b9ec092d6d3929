package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event: the channel with this fromId was selected; delayed asks its page to show the
 * read history after a short wait instead of hiding it at once.
 */
public class ChannelSelectEvent implements IBaseEvent {
    public final String fromId;
    public final boolean delayed;

    public ChannelSelectEvent(String fromId, boolean delayed) {
        this.fromId = fromId;
        this.delayed = delayed;
    }
}
