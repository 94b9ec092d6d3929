/*
 * Fetches recommended channels for the search position. It builds a query from the group ids and
 * the given channel, calls ChannelApi created by ApiClient, and maps the JSON reply to the parsed
 * channel list.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONObject;

public class RecommendChannelLoader implements RecommendChannelRepo {

    @Override
    public Observable<List<Channel>> loadRecommendChannels(String groupId, String groupFromId, Channel channel) {
        // The request is built as soon as this method runs, so channel must be non-null. Its name
        // is sent as the keyword, and 30 results are requested.
        RecommendChannelQueryRequest recommendChannelQueryRequest = RecommendChannelQueryRequest.newInstance()
                .position("search")
                .group_id(groupId)
                .group_fromid(groupFromId)
                .channel_id(channel.id)
                .keyword(channel.name)
                .num(30);

        ChannelApi channelApi = ApiClient.create(ChannelApi.class);

        return channelApi.getRecommendChannels(recommendChannelQueryRequest)
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, List<Channel>>() {
                    @Override
                    public List<Channel> apply(JSONObject jsonObject) throws Exception {
                        // Each JSON reply is parsed by a new RecommendChannelResponse, and only
                        // its channels list is emitted.
                        return new RecommendChannelResponse().parseFromJson(jsonObject).channels;
                    }
                });
    }
}
