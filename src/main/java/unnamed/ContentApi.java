/*
 * Retrofit declarations for content endpoints: thumbs up or down on a document, liking a document,
 * the push box config, a video collection and content fetches. Each call returns an Observable
 * that performs the request when subscribed.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ContentApi {
    /**
     * The ApiName header labels the request. Only some endpoints set it.
     */
    @Headers({"ApiName:thumbsdown-news"})
    @GET("interact/thumbsdown-news")
    Observable<JSONObject> thumbsDown(@Query("docid") String docId, @Query("itemid") String itemId, @Query("meta") String meta, @Query("impid") String impId);

    @Headers({"ApiName:thumbsup-news"})
    @GET("interact/thumbsup-news")
    Observable<JSONObject> thumbsUp(@Query("docid") String docId, @Query("itemid") String itemId, @Query("meta") String meta, @Query("impid") String impId, @Query("title_sn") int titleSn);

    /**
     * Query parameters come entirely from the caller's map.
     */
    @GET("interact/like-news")
    Observable<LikeDocBean> likeNews(@QueryMap Map<String, String> params);

    /**
     * With encoded = true, Retrofit sends the map's keys and values as given, so they must already
     * be URL-encoded.
     */
    @Headers({"ApiName:contents/push-box-config"})
    @GET("contents/push-box-config")
    Observable<JSONObject> getPushBoxConfig(@QueryMap (encoded = true) Map<String, String> params);

    @GET("contents/video-collection")
    Observable<JSONObject> getVideoCollection(@QueryMap Map<String, String> params);

    @GET("contents/content")
    Observable<JSONObject> getContent(@QueryMap Map<String, String> params);
}
