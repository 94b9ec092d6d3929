package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Request of the hot channel's news list (HotChannelPresenter -> ChannelFeedLoader ->
 * NewsListLoader): the channel and its group, whether this is a refresh (refresh type above 0:
 * 1 = pull or first load, 2 = refresh from the top), whether a fresh list is forced (sent as
 * editor_hotnews), whether the daily read history is asked for, and the list endpoint to call.
 */
public class NewsListRequest3 extends BaseChannelRequest {

    /** Group and channel of the hot spot list, served by channel/news-list-for-hotspot. */
    public static final String HOT_GROUP_FROM_ID = "g247";
    public static final String HOT_CHANNEL_FROM_ID = "e2702359";

    public final String channelId;
    public final String groupFromId;
    public final int refreshType;
    public final boolean editorHotNews;
    /** Position of the first card of the page; the first page starts at 0. */
    public final int offset;
    public final ApiType apiType;

    public NewsListRequest3(ChannelData channelData, String channelId, boolean forceRequest, int refreshType,
                            boolean readHistory) {
        super(channelData.channel, channelData.groupId, channelData.groupFromId, channelId, channelData.sourceType, 0);
        this.channelId = channelId;
        this.groupFromId = channelData.groupFromId;
        this.refreshType = refreshType;
        this.refresh = refreshType > 0;
        this.editorHotNews = forceRequest;
        this.everyDayHistory = readHistory ? 1 : 0;
        this.offset = 0;
        this.apiType = ApiType.of(channelData.channel, channelData.groupFromId);
    }

    public static NewsListRequest3 create(ChannelData channelData, String channelId, boolean forceRequest,
                                          int refreshType, boolean readHistory) {
        return new NewsListRequest3(channelData, channelId, forceRequest, refreshType, readHistory);
    }

    /** The list endpoint: the channel's own api_url, else the hot spot or the plain channel list. */
    public static final class ApiType {
        public final String apiUrl;

        public ApiType(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public static ApiType of(Channel channel, String groupFromId) {
            if (channel != null && !TextUtils.isEmpty(channel.apiUrl)) {
                return new ApiType(channel.apiUrl);
            }
            if (HOT_GROUP_FROM_ID.equals(groupFromId) && channel != null && HOT_CHANNEL_FROM_ID.equals(channel.fromId)) {
                return new ApiType("channel/news-list-for-hotspot");
            }
            return new ApiType("channel/news-list-for-channel");
        }
    }
}
