package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of a user's medal page (MedalDetailRepository, MedalDetailActivity): the
 * medals of the user named by "search_userid", answered as JSON (user_info, medal_info,
 * medal_count: MedalDetailInfo.fromJSON).
 *
 * No path for it appears in the tree: "user/medal-detail" follows the naming
 * of the neighbouring user requests (user/user-info, user/get-info) and of the only medal request
 * (olympic/medal-list).
 */
public interface MedalService {

    @GET("user/medal-detail")
    Observable<JSONObject> getMedalDetail(@QueryMap Map<String, String> options);
}
