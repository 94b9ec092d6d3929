/*
 * Retrofit service declaration for channel and location endpoints. Each method maps to one HTTP
 * call whose path is relative to the base URL the Retrofit instance is built with, and returns an
 * RxJava Observable that makes the call when subscribed. Most responses come back as a raw
 * JSONObject; setAsHome and the location switches return EmptyBean.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.channel.request.CreateChannelRequest;
import com.wellatro.apidatasource.api.channel.request.DeleteChannelRequest;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ChannelApi {

    @GET("channel/recommend-channel")
    Observable<JSONObject> getRecommendChannels(@QueryMap Map<String, String> options);

    @GET("channel/recommend-news-card")
    Observable<JSONObject> getRecommendNewsCard(@Query("docid") String docId);

    @POST("channel/create")
    Observable<JSONObject> createChannel(@Body CreateChannelRequest request);

    /**
     * Posts to the same path as createChannel, with the same body type.
     */
    @POST("channel/create")
    Observable<JSONObject> createChannel2(@Body CreateChannelRequest request);

    @POST("channel/delete")
    Observable<JSONObject> deleteChannel(@Body DeleteChannelRequest request);

    @GET("interact/dislike-list")
    Observable<JSONObject> getDislikeList();

    @GET("channel/set-as-home")
    Observable<EmptyBean> setAsHome(@Query("from_id") String channelId, @Query("group_from_id") String cateId);

    /**
     * With encoded = true, option values and fields go into the query unescaped, so callers pass
     * them already URL-encoded; each fields value becomes a separate fields parameter.
     */
    @POST("channel/short-content-recommend-list")
    Observable<JSONObject> getShortContentList(@QueryMap(encoded = true) Map<String, String> options, @Body JSONObject jsonObject, @Query(encoded = true, value = "fields") String... fields);

    @POST
    Observable<JSONObject> postDynamic(@Url String url, @QueryMap(encoded = true) Map<String, String> options, @Body JSONObject jsonObject, @Query(encoded = true, value = "fields") String... fields);

    /**
     * Query keys differ from the parameter names: fromId is sent as channel_id, position as
     * fromid, locationType as location and name as position.
     */
    @GET("user/switch-location")
    Observable<EmptyBean> switchLocation(@Query("channel_id") String fromId, @Query("fromid") String position, @Query("location")String locationType, @Query("position") String name);

    /**
     * freeze=true is fixed in the path, and Retrofit appends the two parameters after it.
     */
    @GET("user/switch-location?freeze=true")
    Observable<EmptyBean> switchLocationFrozen(@Query("channel_id") String fromId, @Query("position") String position);

    @GET("user/switch-realestate")
    Observable<EmptyBean> switchRealEstate(@Query(value = "channel_id") String fromId, @Query(value = "fromId") String realEstateId);

    /**
     * Sends a fixed ApiName header; the headers varargs are sent as fields query parameters, not
     * as HTTP headers.
     */
    @Headers("ApiName:channel/news-list-for-keyword")
    @POST("channel/news-list-for-keyword")
    Observable<JSONObject> getNewsListForKeyword(@QueryMap(encoded = true) Map<String, String> options, @Body JSONObject jsonObject, @Query(encoded = true, value = "fields") String... headers);
}
