package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Base of the requests for one channel's news list (ChannelRequest, ChannelFeedRequest,
 * ChannelCardModel, ...): the channel, the group it is shown in (cardGroupId, and
 * cardGroupName = the group's from id, e.g. "g181"), an extra label (mode, sub type or group
 * name, per request kind), where the list is shown (sourceType) and a style or environment code.
 * refresh marks a pull-to-refresh rather than a first load; lastDocId and everyDayHistory are
 * sent with the list request when set.
 */
public class BaseChannelRequest extends BaseCardData {
    public final Channel channel;
    public final String cardGroupId;
    public final String cardGroupName;
    public final String extra;
    public final int sourceType;
    public final int style;
    public boolean refresh;
    public String lastDocId;
    public int everyDayHistory;

    public BaseChannelRequest(Channel channel, String groupId, String groupFromId, String extra, int sourceType,
                              int style) {
        this.channel = channel;
        this.cardGroupId = groupId;
        this.cardGroupName = groupFromId;
        this.extra = extra;
        this.sourceType = sourceType;
        this.style = style;
    }
}
