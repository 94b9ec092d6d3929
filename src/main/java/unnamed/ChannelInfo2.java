/*
 * Holds a channel together with its id and display name.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class ChannelInfo2 {
    public Channel channel;
    public String channelId;
    public String channelName;
}
