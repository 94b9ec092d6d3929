package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;

/**
 * Loads a keyword channel's news list (channel/news-list-for-keyword) and parses it. It remembers
 * the keyword last asked for as name, which the feed shows when the answer names no channel.
 */
public class RequestState {
    public static final int FIRST_PAGE_SIZE = 30;

    public String name;

    /** The first page. */
    public Observable<FetchNewsListResponse> load(RefreshParams params) {
        return load(params, 0, FIRST_PAGE_SIZE);
    }

    /** count items from offset on (cstart = offset, cend = offset + count). */
    public Observable<FetchNewsListResponse> load(RefreshParams params, int offset, int count) {
        name = params.keyword;
        QueryMap map = QueryMap.newInstance()
                .putSafety("group_id", params.groupId)
                .putSafety("group_fromid", params.groupFromId)
                .putSafety("channel_id", params.channelId)
                .putSafety("display", params.keyword)
                .putSafety("keyword_id", params.keywordId)
                .putSafety("keyword_type", params.keywordType)
                .putSafety("ctype", params.cType)
                .putSafety("action_source", params.actionSource)
                .putSafety("cstart", offset)
                .putSafety("cend", offset + count)
                .putSafety("infinite", "true");
        JSONObject body = AppConfig.getInstance().getCommonParams();
        return ApiClient.create(ChannelApi.class)
                .getNewsListForKeyword(map, body, UrlBuilder.PARAM_KEYS)
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject json) {
                        return new FetchNewsListParser().parseResponse(json);
                    }
                });
    }
}
