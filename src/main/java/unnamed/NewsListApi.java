/*
 * Requests a channel's short-content list and parses the JSON reply into a FetchNewsListResponse.
 * fetchNewsList asks for the first 30 items and fetchNewsListPage for any range. Both go through
 * requestNewsList, which applies RxTransformers.applySchedulers before the parsing map.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class NewsListApi {

    /**
     * 拉取第一页新闻列表
     *
     * @param channel channel
     * @return FetchNewsListResponse
     */
    public Observable<FetchNewsListResponse> fetchNewsList(ChannelCardModel channel) {
        return requestNewsList(channel, 0, 30);
    }

    /**
     * 从指定位置拉取新闻列表
     *
     * @param channel  channel
     * @param startPos 起始位置
     * @param pageSize 拉取条目
     * @return FetchNewsListResponse
     */
    public Observable<FetchNewsListResponse> fetchNewsListPage(ChannelCardModel channel, int startPos, int pageSize) {
        return requestNewsList(channel, startPos, pageSize);
    }

    public final Observable<FetchNewsListResponse> requestNewsList(ChannelCardModel channel, int startPos, int pageSize) {
        QueryMap map = new QueryMap();
        // cend is start plus page size: startPos 30 with pageSize 30 sends cstart 30 and cend 60.
        map.putSafety("cstart", startPos)
                .putSafety("cend", startPos + pageSize)
                .putSafety("ctype", "duanneirong")
                .putSafety("docid", channel.docId);
        return ApiClient.create(ChannelApi.class)
                .getShortContentList(map, AppConfig.getInstance().getRequestToken(), UrlBuilder.PARAM_KEYS)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        // A new parser is made per reply; an exception thrown here reaches
                        // subscribers as onError, as RxJava's map does for any throwing function.
                        return new FetchNewsListParser().parseResponse(jsonObject);
                    }
                });
    }
}
