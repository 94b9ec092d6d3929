/*
 * Declares Retrofit POST calls for adding, cancelling and fetching a daily news push. Each call
 * takes query parameters plus a string map as the request body and returns an RxJava Observable.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DailyPushApi {

    @POST("daily_consume/add-subscribe")
    Observable<DailyPushResponse> addSubscribe(@QueryMap Map<String, String> params,
                                               @Body Map<String, String> body);

    @POST("daily_consume/cancel-subscribe")
    Observable<DailyPushResponse> cancelSubscribe(@QueryMap Map<String, String> params,
                                                     @Body Map<String, String> body);

    /**
     * Unlike the other two calls, this one yields a raw JSONObject, so parsing is left to the
     * caller.
     */
    @POST("channel/news-list-for-daily-push")
    Observable<JSONObject> newsListForDailyPush(@QueryMap Map<String, String> params,
                                             @Body Map<String, String> body);

}
