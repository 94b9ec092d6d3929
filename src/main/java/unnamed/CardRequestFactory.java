package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Cache request of a channel list: the channel, its group, the source type and (for a list
 * opened on one document) that document's id, taken from the page's channel data.
 */
public class CardRequestFactory extends CacheRequest {
    public final Channel channel;
    public final String groupId;
    public final String groupFromId;
    public final int sourceType;
    public final String cardId;

    public CardRequestFactory(ChannelData channelData) {
        this.channel = channelData.channel;
        this.groupId = channelData.groupId;
        this.groupFromId = channelData.groupFromId;
        this.sourceType = channelData.sourceType;
        this.cardId = channelData.docId;
    }

    public static CardRequestFactory create(ChannelData channelData) {
        return new CardRequestFactory(channelData);
    }

    public static CardRequestFactory fromChannelData(ChannelData channelData) {
        return create(channelData);
    }
}
