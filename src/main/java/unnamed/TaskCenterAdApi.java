/*
 * Retrofit interface for three task-center ad endpoints: two POSTs with a JSON body and one GET.
 * Each takes caller-built query parameters and emits the response as a JSONObject observable.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TaskCenterAdApi {

  /**
   * With encoded = true, Retrofit sends the map entries as given without percent-encoding them, so
   * callers pass values already encoded.
   */
  @POST("activity/task-center-ad")
  Observable<JSONObject> postTaskCenterAd(@QueryMap(encoded = true) Map<String, String> options,
      @Body JSONObject params);

  @GET("activity/task-center-ad-click")
  Observable<JSONObject> fetchTaskCenterAdClick(@QueryMap(encoded = true) Map<String, String> options);

  @POST("activity/task-center-ad-point")
  Observable<JSONObject> postTaskCenterAdPoint(@QueryMap(encoded = true) Map<String, String> options,
      @Body JSONObject params);
}
