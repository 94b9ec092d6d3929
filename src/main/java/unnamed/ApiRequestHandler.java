/*
 * Turns a JSON description of an HTTP call into a network request and returns it as an observable
 * of ApiResponse3. A shared singleton reads scheme, host, path, header, query and body from the
 * bundle's data, the HTTP verb from its key and the native-info switch from its extras. It then
 * picks one of four ThirdPartyApi calls, sends failures through RetryWithDelay and wraps each raw
 * response.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ApiRequestHandler implements TopicApi, RequestCallback2 {
    public static volatile ApiRequestHandler INSTANCE;

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the fully built
     * instance.
     */
    public static ApiRequestHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (ApiRequestHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApiRequestHandler();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle bundle) {
        String url = bundle.data.optString("scheme", "https") + "://" + bundle.data.optString("host", "api.example") + "/" + bundle.data.optString("path", "");
        String method = bundle.key;
        Map<String, String> header = new HashMap();
        JSONObject optJSONObject = bundle.data.optJSONObject("header");
        if (optJSONObject != null) {
            // Every value is read with optString, so non-string JSON values are sent in their
            // string form.
            Iterator keys2 = optJSONObject.keys();
            while (keys2.hasNext()) {
                String keys = (String) keys2.next();
                header.put(keys, optJSONObject.optString(keys));
            }
        }
        Map<String, String> query = new HashMap();
        optJSONObject = bundle.data.optJSONObject("query");
        if (optJSONObject != null) {
            Iterator keys3 = optJSONObject.keys();
            while (keys3.hasNext()) {
                String keys = (String) keys3.next();
                query.put(keys, optJSONObject.optString(keys));
            }
        }
        JSONObject body = bundle.data.optJSONObject("body");
        boolean withNativeInfo = bundle.extras.optBoolean("nativeInfo", true);
        // Any verb other than get or post (case ignored) leaves this empty, so subscribers
        // complete without a response.
        Observable obs = Observable.empty();
        if ("get".equalsIgnoreCase(method)) {
            // Without the ThirdParty header ApiClient adds the app's common parameters.
            if (withNativeInfo) {
                obs = ApiClient.create(ThirdPartyApi.class).get(url, header, query);
            } else {
                obs = ApiClient.create(ThirdPartyApi.class).getThirdParty(url, header, query);
            }
        } else if ("post".equalsIgnoreCase(method)) {
            if (withNativeInfo) {
                obs = ApiClient.create(ThirdPartyApi.class).post(url, header, query, body);
            } else {
                obs = ApiClient.create(ThirdPartyApi.class).postThirdParty(url, header, query, body);
            }
        }
        return obs.compose(upstream -> upstream.retryWhen(new RetryWithDelay(1, 0, TimeUnit.SECONDS)))
                .flatMap(response3 -> Observable.just(new ApiResponse3(response3)));
    }
}
