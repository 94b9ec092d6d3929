/*
 * Event built from a channel: fromCache copies the constructor's shouldSave argument, and two
 * flags record Channel's popular and ReBang checks.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;

public class ChannelEvent implements IBaseEvent {
    public boolean fromCache;
    public boolean isPopular;
    public boolean isReBang;

    public ChannelEvent(boolean shouldSave, Channel channel) {
        fromCache = shouldSave;
        isPopular = Channel.isPopularChannel(channel);
        isReBang = Channel.isReBang(channel);
    }
}
