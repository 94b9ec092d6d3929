package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Request of the flash news (kuaixun) channel: the channel and its group, whether this is a
 * refresh (refresh type above 0) or a load of more, whether the read history is asked for, and
 * the tag the user filtered by (sent as the channel's fromId when set).
 */
public class CardListState extends BaseChannelRequest {
    public final String groupId;
    public final String groupFromId;
    public final String channelId;
    /** Tag filter; empty for the whole channel. */
    public final String fromId;
    public final int refreshType;

    public CardListState(ChannelData channelData, String channelId, int refreshType, boolean readHistory, String tag) {
        super(channelData.channel, channelData.groupId, channelData.groupFromId, tag, channelData.sourceType, 0);
        this.groupId = channelData.groupId;
        this.groupFromId = channelData.groupFromId;
        this.channelId = channelId;
        this.fromId = tag;
        this.refreshType = refreshType;
        this.refresh = refreshType > 0;
        this.everyDayHistory = readHistory ? 1 : 0;
    }

    public static CardListState create(ChannelData channelData, String channelId, int refreshType, boolean readHistory, String tag) {
        return new CardListState(channelData, channelId, refreshType, readHistory, tag);
    }
}
