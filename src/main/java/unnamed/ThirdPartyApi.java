/*
 * Retrofit service with four dynamic-URL calls returning RxJava Observables of JSONObject: POST
 * and GET, each in a plain form and in a form carrying the static header ThirdParty:true. Callers
 * pass the full URL, per-call headers and query parameters; because encoded = true, Retrofit
 * appends the query values as given without encoding them again.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ThirdPartyApi {
    @POST
    Observable<JSONObject> post(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> args, @Body JSONObject body);

    @Headers({"ThirdParty:true"})
    @POST
    Observable<JSONObject> postThirdParty(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> args, @Body JSONObject body);

    @Headers({"ThirdParty:true"})
    @GET
    Observable<JSONObject> getThirdParty(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> args);

    @GET
    Observable<JSONObject> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> args);
}
