/*
 * Retrofit endpoints that return RxJava Observables of JSON: one posts a match order body, and one
 * fetches the first page of the medal list, ten entries long.
 */
package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OlympicApi {

    @POST("olympic/match-order")
    Observable<JSONObject> postMatchOrder(@Body JSONObject mMatchId);

    @GET("olympic/medal-list?page=1&page_size=10")
    Observable<JSONObject> getMedalList();

}
