package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user removed a channel from his channels (theme channel toolbar): its id and
 * name, and whether the removal came from the channel list itself.
 */
public class ChannelDeleteEvent implements IBaseEvent {
    public final String channelId;
    public final String channelName;
    public final boolean fromList;

    public ChannelDeleteEvent(String channelId, String channelName, boolean fromList) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.fromList = fromList;
    }
}
