package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Base of the EventBus events about one channel (booked or unbooked, its state changed): the
 * channel's id and name. A channel list or presenter reacts when the id or name is its own.
 */
public class NamedBase implements IBaseEvent {
    public final String channelId;
    public final String channelName;

    public NamedBase(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /** An event that names the channel only. */
    public NamedBase(String channelName) {
        this("", channelName);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
