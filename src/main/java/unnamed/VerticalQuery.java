package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

/**
 * Request of a vertical page's news list ("channel/news-list-for-vertical", see
 * TaskObservableFactory3 and NewsListRequest2.requestVerticalNews): the vertical's channel from id
 * (sent as group_fromid and tagged on the cards as their channel), its template (count), the
 * interest id it lists (channelId) and the group the cards are shown in.
 */
public class VerticalQuery extends BaseCardData {
    public final String fromId;
    /** The vertical's template, sent as "template". */
    public final String count;
    /** Sent as "interest_id". */
    public final String channelId;
    public final String groupId;
    public final String groupFromId;

    public VerticalQuery(String fromId, String count, String channelId, String groupId, String groupFromId) {
        this.fromId = fromId;
        this.count = count;
        this.channelId = channelId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    /** The query of the vertical page opened with this data. */
    public static VerticalQuery fromData(VerticalData data) {
        return new VerticalQuery(data.channelFromid, data.verticalTemplate, data.channelId, data.groupId,
                data.groupFromId);
    }
}
