/*
 * Requests one page of a channel's news list from the channel/news-list-for-boiling endpoint and
 * parses the JSON reply into a FetchNewsListResponse. Both public entry points go through
 * requestNewsRange, and fetchNewsList asks for the first 30 items. The request carries the page
 * bounds, a source id and the app's common parameters, and the Observable goes through the default
 * scheduler transformer before parsing.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class NewsListFetcher {

    public Observable<FetchNewsListResponse> fetchNewsList(final ChannelFeedRequest feedRequest) {
        return requestNewsRange(feedRequest, 0, 30);
    }

    public Observable<FetchNewsListResponse> fetchNewsRange(final ChannelFeedRequest feedRequest, int off, int count) {
        return requestNewsRange(feedRequest, off, count);
    }

    public Observable<FetchNewsListResponse> requestNewsRange(final ChannelFeedRequest feedRequest, int off, int count) {
        QueryMap paramsMap = QueryMap.newInstance();
        // cstart is the offset and cend is offset plus count sent as a string, so off 30 with
        // count 30 sends cstart 30 and cend "60".
        paramsMap.putSafety("cstart", off);
        paramsMap.putSafety("cend", String.valueOf(off + count));
        // A non-empty sourceId on the request is used; otherwise the channel's fromId is sent.
        if (!StringUtils3.isEmpty(feedRequest.sourceId)) {
            paramsMap.putSafety("fromId", feedRequest.sourceId);
        } else {
            paramsMap.putSafety("fromId", feedRequest.channel.fromId);
        }
        final JSONObject additionalParams = AppConfig.getInstance().getCommonParams();
        return ApiClient.getApi(ChannelApi.class).postDynamic(UrlBuilder.build("channel/news-list-for-boiling"), paramsMap, additionalParams, UrlBuilder.PARAM_KEYS)
                .compose(RxSchedulers.defaultTransformer())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject object) throws Exception {
                        return new FetchNewsListParser().parseResponse(object);
                    }
                });
    }
}
