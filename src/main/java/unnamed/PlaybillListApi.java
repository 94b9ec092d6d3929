/*
 * Fetches one page of the playbill list by posting a query built from ChannelRequestParams to
 * "migu/playbill-list", sending the app cookie. The JSON reply is parsed by FetchNewsListParser.
 * Errors are replaced through NewsListErrorResumeFunction instead of reaching subscribers.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class PlaybillListApi {

    public Observable<FetchNewsListResponse> fetchPlaybillList(final ChannelRequestParams channelRequestParams,
                                                               int start, final int size)
    {
        QueryMap queryMap = new QueryMap();
        // The window runs from start to start + size; for example, start 20 and size 10 send
        // cstart 20 and cend 30. Several keys take fields with other names, such as category_id
        // from extra, force_docid from title and cursor_doc from sourceId.
        queryMap.putSafety("cstart", start)
                .putSafety("cend", start + size)
                .putSafety("infinite", "true")
                .putSafety("refresh", channelRequestParams.refresh)
                .putSafety("category_id", channelRequestParams.extra)
                .putSafety("tv_channel_time",channelRequestParams.duration)
                .putSafety("channel_id",TextUtil.isEmpty(channelRequestParams.channel.id) ? channelRequestParams.channel.fromId : channelRequestParams.channel.id)
                .putSafety("group_fromid", channelRequestParams.cardGroupName)
                .putSafety("ranker", channelRequestParams.fromId)
                .putSafety("switch_local", channelRequestParams.hidden)
                .putSafety("force_docid", channelRequestParams.title)
                .putSafety("cursor_doc", channelRequestParams.sourceId)
                .putSafety("last_docid", channelRequestParams.lastDocId)
                .putSafety("channel_fake",channelRequestParams.description)
                .putSafety("theme_type",channelRequestParams.tag)
                .putSafety("sourceFrom",channelRequestParams.sourceFrom)
                .putSafety("ad_version", "010972")
                .putSafety("eventid", SearchActionTracer.getInstance().getCurEventId())
                .putSafety("searchentry", SearchActionTracer.getInstance().getCurSearchEntry());
        long beforeT = channelRequestParams.timestamp;
        // "before" is added only for a positive timestamp, so 0 or a negative value leaves it out.
        if (beforeT > 0) {
            queryMap.putSafety("before", beforeT);
        }
        return ApiClient.create(ChannelApi.class)
                .postDynamic(UrlBuilder.build("migu/playbill-list"), queryMap, AppConfig.getInstance().getCookie(), UrlBuilder.PARAM_KEYS)
                .compose(RxTransformers.applyJsonSchedulers())
                .map(new Function<JSONObject, FetchNewsListResponse>() {
                    @Override
                    public FetchNewsListResponse apply(JSONObject jsonObject) throws Exception {
                        return new FetchNewsListParser().parseResponse(jsonObject);
                    }
                }).onErrorResumeNext(new NewsListErrorResumeFunction());
    }
}
