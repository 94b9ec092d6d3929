package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.APIException;
import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Answers the real-estate channel's text query (RealEstateChannelPresenter.searchByQuery: a place
 * name) with the id of the channel to open. It asks channel/search-channel, the same search the
 * channel search screen uses (SearchChannelRequest: word, group_id, fromId of the current channel),
 * and takes the first channel of the answer; an answer without one fails with an APIException.
 */
public class TextQueryRepository {

    /** channel/search-channel as an observable call. */
    public interface SearchChannelApi {
        @GET("channel/search-channel")
        Observable<JSONObject> searchChannel(@QueryMap(encoded = true) Map<String, String> params);
    }

    /**
     * Params as the presenter fills them: query = the group id, channelId = the current channel,
     * source = the text typed or picked.
     */
    public Observable<String> queryText(TextQueryUseCase.Params params) {
        Map<String, String> map = new HashMap<>();
        map.put("word", URLEncoder.encode(params.getSource() == null ? "" : params.getSource()));
        if (!TextUtils.isEmpty(params.getQuery())) {
            map.put("group_id", params.getQuery());
        }
        if (!TextUtils.isEmpty(params.getChannelId())) {
            Channel from = ChannelManager.getInstance().getChannelById(params.getChannelId());
            if (from != null && !TextUtils.isEmpty(from.fromId)) {
                map.put("fromId", from.fromId);
            }
        }
        return ApiClient.createService(SearchChannelApi.class)
                .searchChannel(map)
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject response) throws Exception {
                        JSONArray channels = response.optJSONArray("channels");
                        JSONObject first = channels == null ? null : channels.optJSONObject(0);
                        Channel channel = first == null ? null : Channel.fromJSON(first);
                        if (channel == null || TextUtils.isEmpty(channel.id)) {
                            throw new APIException(response.optString("reason", "no channel"), response.optInt("code", -1));
                        }
                        return channel.id;
                    }
                });
    }
}
