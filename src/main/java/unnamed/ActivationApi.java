package unnamed;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Reports the activation of a fresh or deep-linked install (app id, user id, "opt", device
 * fingerprint token and distribution channel as query parameters). The path is not named in the
 * code that calls it.
 */
public interface ActivationApi {
    @GET("user/activation")
    Observable<JSONObject> report(@QueryMap Map<String, String> params);
}
