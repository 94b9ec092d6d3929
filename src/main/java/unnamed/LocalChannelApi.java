/*
 * Retrofit GET to appx/get-local-channel; encoded=true sends the map's query values without
 * further encoding, emitting a JSONObject.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LocalChannelApi {
    @GET("appx/get-local-channel")
    Observable<JSONObject> getLocalChannels(@QueryMap(encoded = true) Map<String, String> extras);
}
