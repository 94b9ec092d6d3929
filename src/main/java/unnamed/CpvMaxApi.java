/*
 * Retrofit interface whose one GET to config/get-cpv-max sends apiv, appid and cpv as query
 * parameters and emits the parsed reply as a JSONObject Observable.
 */
package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the cpv max config.
 */
public interface CpvMaxApi {

    @GET("config/get-cpv-max")
    Observable<JSONObject> getCpvMax(@Query("apiv") String apiv,
                                     @Query("appid") String appid,
                                     @Query("cpv") String cpv);
}
