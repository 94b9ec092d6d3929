/*
 * Retrofit service with two GET endpoints under activity/. Each map entry becomes a query
 * parameter, and the Observable emits the converted response body.
 */
package unnamed;

import com.wellatro.news.excitationv2.response.TaskReadResponse;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ActivityTaskService {

    @GET("activity/task-read")
    Observable<TaskReadResponse> getTaskRead(@QueryMap Map<String,String> queryMap);

    @GET("activity/task-interest-push")
    Observable<JSONObject> getInterestPush(@QueryMap  Map<String,String> queryMap);

}
