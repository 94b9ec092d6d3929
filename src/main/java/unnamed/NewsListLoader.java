/*
 * Requests a page of channel news from the channel API and parses the JSON reply. The request's
 * fields and a fixed set of version flags go into a QueryMap. That map is posted with the app's
 * common params, and each response goes through FetchNewsListParser.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class NewsListLoader {

    public Observable<FetchNewsListResponse> fetchNewsList(NewsListRequest3 request) {
        // The default page spans the first 30 items: cstart 0, cend 30.
        return requestNewsList(request, 0, 30);
    }

    public Observable<FetchNewsListResponse> fetchNewsListPage(NewsListRequest3 request, int offset, int count) {
        return requestNewsList(request, offset, count);
    }

    public final Observable<FetchNewsListResponse> requestNewsList(NewsListRequest3 request, int offset, int count) {
        // cend is offset plus count. For example, offset 30 and count 20 give cstart 30 and cend
        // 50.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("group_fromid", request.groupFromId)
                .putSafety("cstart", offset)
                .putSafety("cend", (offset + count))
                .putSafety("infinite", "true")
                .putSafety("refresh", request.refresh)
                .putSafety("editor_hotnews", request.editorHotNews)
                .putSafety("last_docid", request.lastDocId)
                .putSafety("ad_version", "010972")
                .putSafety("eventid", SearchActionTracer.getInstance().getEventId())
                .putSafety("searchentry", SearchActionTracer.getInstance().getSearchEntry())
                .putSafety("every_day_history", String.valueOf(request.everyDayHistory))
                .putSafety("cpv", TemplateResourceManager.getInstance().getVersion())
                .putSafety("apiv", "030300");
        JSONObject extra = AppConfig.getInstance().getCommonParams();
        // The URL comes from the request's apiType. The shared schedulers are applied before the
        // parse step.
        return ApiClient.create(ChannelApi.class)
                .postDynamic(UrlBuilder.build(request.apiType.apiUrl), queryMap, extra, UrlBuilder.PARAM_KEYS)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {

                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        // A new parser is made for each response, so no parser state carries over
                        // between calls.
                        FetchNewsListParser parser = new FetchNewsListParser();
                        return parser.parseResponse(jsonObject);
                    }
                });
    }

}
