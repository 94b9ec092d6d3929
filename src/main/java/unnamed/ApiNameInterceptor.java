/*
 * Tags each outgoing OkHttp request with an ApiName header, reports that name to the ApiMonitor
 * log callback when one is set, then passes the request down the chain.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiNameInterceptor implements ChainInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        URL url = originalRequest.url().url();
        // A non-empty ApiName the caller already set is kept. Otherwise the URL path is used, so a
        // path of /v1/news with query id=3 gives /v1/news, without the query.
        if (TextUtils.isEmpty(originalRequest.header("ApiName"))) {
            builder.addHeader("ApiName", url.getPath());
        }
        Request request = builder.build();
        // The monitor is optional: with no instance or no callback, nothing is logged and the
        // request still proceeds.
        ApiMonitor apiMonitor = ApiMonitor.instance;
        if (apiMonitor != null && apiMonitor.logCallback != null)
            apiMonitor.logCallback.onLog(request.header("ApiName"));

        return chain.proceed(request);
    }
}
