package unnamed;

import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Remote source of the Migu TV channel list (ChannelCardListPresenter's repository): asks the
 * server for one page of a channel's cards and parses it with MiguClassifyParser, so the page
 * carries the channel's categories as well as its cards.
 *
 * No Migu list path appears in the tree. The request follows the app's channel
 * list (ChannelNewsListLoader): the channel's own apiUrl when it has one, else
 * "channel/news-list-for-channel", with the paging keys of the neighbouring Migu request
 * (PlaybillListApi: cstart/cend/infinite, channel_id, group_fromid, category_id, sourceFrom). The
 * chosen category is the payload's source tag (MiguTvChannelListPresenter puts the selected
 * category id there), else the payload's MiguClassify id. The page's extra information is read
 * from "extra_info", the key under which cards carry theirs.
 */
public class ChannelCardListSource {

    public Observable<CardListData> fetchItems(ChannelPayload payload, int start, int count) {
        payload.refresh = true;
        return fetch(payload, start, count);
    }

    public Observable<CardListData> fetchNextItems(ChannelPayload payload, int start, int count) {
        payload.refresh = false;
        return fetch(payload, start, count);
    }

    private Observable<CardListData> fetch(ChannelPayload payload, int start, int count) {
        String categoryId = payload.sourceTag;
        if (TextUtil.isEmpty(categoryId) && payload.miguClassify != null) {
            categoryId = payload.miguClassify.classifyId;
        }
        QueryMap queryMap = new QueryMap();
        queryMap.putSafety("cstart", start)
                .putSafety("cend", start + count)
                .putSafety("infinite", "true")
                .putSafety("refresh", payload.refresh)
                .putSafety("channel_id", TextUtil.isEmpty(payload.channel.id) ? payload.channel.fromId : payload.channel.id)
                .putSafety("group_fromid", payload.cardGroupName)
                .putSafety("category_id", categoryId)
                .putSafety("sourceFrom", payload.sourceFrom);
        if (payload.timestamp > 0) {
            queryMap.putSafety("before", payload.timestamp);
        }
        String url = TextUtil.isEmpty(payload.channel.apiUrl) ? "channel/news-list-for-channel" : payload.channel.apiUrl;
        return ApiClient.create(ChannelApi.class)
                .postDynamic(UrlBuilder.build(url), queryMap, AppConfig.getInstance().getCookie(), UrlBuilder.PARAM_KEYS)
                .compose(RxTransformers.applyJsonSchedulers())
                .map(new Function<JSONObject, CardListData>() {
                    @Override
                    public CardListData apply(JSONObject json) throws Exception {
                        CardListData data = new MiguClassifyParser(new FetchNewsListParser()).parseResponse(json);
                        data.isLoaded = data.response != null && data.response.hasMore;
                        data.extraInfo = json.optString("extra_info", null);
                        return data;
                    }
                });
    }
}
