package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the talk (topic) page's feed (FeedAdRepository, TalkPageDataSource): one
 * page of the talk's cards for talk_id / count / last_doclist_id, with the app's common
 * parameters as the JSON body, as the other feed requests post them (ChannelApi.postDynamic).
 * The answer is a news list with the talk's info (NewsListParser).
 *
 * No path for it appears in the tree: "channel/news-list-for-talk" follows
 * the naming of the other feed lists (news-list-for-channel, news-list-for-following,
 * news-list-for-hotspot).
 */
public interface FeedAdService {

    @POST("channel/news-list-for-talk")
    Observable<JSONObject> fetch(@QueryMap(encoded = true) Map<String, String> options, @Body JSONObject commonParams);
}
