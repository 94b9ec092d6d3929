/*
 * Retrofit interface: getLikeStatus sends GET interact/get-like with every map entry as a query
 * parameter and an ApiName header, and returns an RxJava Observable.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Like接口
 */

public interface LikeApi {
    @GET("interact/get-like")
    @Headers({"ApiName:interact/get-like"})
    Observable<JSONObject> getLikeStatus(@QueryMap Map<String, String> params);
}
