package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the block-management page (DislikeManager.submitDislikes): sends the
 * blocked we-media and channel ids (wemedia_fromids, channel_fromids, position) to the same
 * interact/dislike-news endpoint that the news and user dislikes go to (NewsApiRequests), with
 * the operation flag as the other interact/ calls take it (op; 1 = apply).
 */
public interface DislikeApi {

    @GET("interact/dislike-news")
    Observable<EmptyBean> submit(@QueryMap Map<String, String> params, @Query("op") int op);
}
