/*
 * Retrofit GET for the hotspot paper list: the boolean becomes a UseHttps header, the map query
 * parameters, each field a repeated fields[] query.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HotspotPaperApi {
    @GET("channel/news-list-for-hotspot-paper")
    Observable<JSONObject> fetchHotspotPaper(@Header("UseHttps") boolean z, @QueryMap Map<String, String> requestParams, @Query("fields[]") String... queryFields);
}
