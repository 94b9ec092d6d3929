/*
 * Builds the query for a paged news-list request from a CardListState and posts it together with
 * the shared common parameters. The JSON reply is turned into a FetchNewsListResponse. fetch and
 * fetchRange are thin entry points over fetchPage, and the class keeps no state.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class FlashNewsListFetcher {
    public FlashNewsListFetcher() {
    }

    public Observable<FetchNewsListResponse> fetch(CardListState state) {
        // Default first page: cstart 0 and cend 30.
        return this.fetchPage(state, 0, 30);
    }

    public Observable<FetchNewsListResponse> fetchRange(CardListState state, int start, int count) {
        return this.fetchPage(state, start, count);
    }

    public Observable<FetchNewsListResponse> fetchPage(CardListState state, int start, int range) {
        // cend is computed as start + range; for example, start 30 and range 20 send cstart 30 and
        // cend 50.
        QueryMap paramMap = QueryMap.newInstance().putSafety("group_fromid", state.groupFromId).putSafety("cstart", start).putSafety("cend", start + range).putSafety("infinite", "true").putSafety("refresh", state.refresh).putSafety("last_docid", state.lastDocId).putSafety("ad_version", "010972").putSafety("eventid", SearchActionTracer.getInstance().getCurEventId()).putSafety("searchentry", SearchActionTracer.getInstance().getCurSearchEntry()).putSafety("every_day_history", String.valueOf(state.everyDayHistory)).putSafety("cpv", TemplateResourceManager.getInstance().getVersion()).putSafety("apiv", "030300");
        // A non-empty state.fromId wins; otherwise the channel's fromId is sent, so state.channel
        // must be set whenever fromId is empty.
        if(!TextUtil.isEmpty(state.fromId)) {
            paramMap.putSafety("fromId", state.fromId);
        } else {
            paramMap.putSafety("fromId", state.channel.fromId);
        }

        JSONObject param = AppConfig.getInstance().getCommonParams();
        return ApiClient.create(ChannelApi.class).postDynamic(UrlBuilder.build("channel/news-list-for-flash"), paramMap, param, UrlBuilder.PARAM_KEYS).compose(RxTransformers.ioToMain()).map(new Function<JSONObject, FetchNewsListResponse>() {
            @Override
            public FetchNewsListResponse apply(JSONObject json) throws Exception {
                // A new parser is made for each reply; an exception thrown in apply reaches the
                // subscriber as an error.
                return (new FetchNewsListParser()).parseResponse(json);
            }
        });
    }
}
