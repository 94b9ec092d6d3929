/*
 * Retrofit endpoint that sends a GET to transfer/account with the given query parameters and emits
 * the JSON body as an RxJava Observable.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface TransferAccountApi {

    @Headers("ApiName:transfer/account")
    @GET("transfer/account")
    public Observable<JSONObject> getTransferAccount(
            @QueryMap Map<String, String> params
    );

}
