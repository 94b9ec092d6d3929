/*
 * Card data that carries only a channel's fromId, which the factory reads from ChannelData.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelPresenter extends BaseCardData {
    /** The fromId of the page's channel, which the discovery list asks for. */
    public final String fromId;

    public ChannelPresenter(String fromId) {
        this.fromId = fromId;
    }

    public static ChannelPresenter fromChannelData(ChannelData channelData) {
        Channel channel;
        String fromId;
        // A null ChannelData, or a null channel inside it, gives an empty fromId instead of
        // failing.
        if (channelData != null && (channel = channelData.channel) != null) {
            fromId = channel.fromId;
        } else {
            fromId = "";
        }
        return new ChannelPresenter(fromId);
    }
}
