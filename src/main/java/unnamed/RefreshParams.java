package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

/**
 * Request of a keyword channel's feed: the group the channel is shown in and the keyword with its
 * id, type and card type, taken from the page's KeywordData. One instance serves refresh and
 * load-more; the source keeps the paging offset itself.
 */
public class RefreshParams extends BaseCardData implements ItemRequest {
    public String groupId;
    public String groupFromId;
    public String channelId;
    public String keyword;
    public String keywordId;
    public String keywordType;
    public String cType;
    public String actionSource;
    public int sourceType;

    public static RefreshParams from(KeywordData data) {
        RefreshParams params = new RefreshParams();
        params.groupId = data.groupId;
        params.groupFromId = data.groupFromId;
        params.channelId = data.channelId;
        params.keyword = data.keyword;
        params.keywordId = data.keywordId;
        params.keywordType = data.keywordType;
        params.cType = data.cType;
        params.actionSource = data.actionSource;
        params.sourceType = data.sourceType;
        return params;
    }
}
