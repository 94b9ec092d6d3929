/*
 * Declares two Retrofit GET endpoints under the "ugc" path, each returning an RxJava Observable of
 * a JSONObject.
 */
package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;

public interface BookApi {

    @GET("ugc/is-original-media")
    Observable<JSONObject> isOriginalMedia();

    @GET("ugc/prize_activity")
    Observable<JSONObject> getPrizeActivity();

}
