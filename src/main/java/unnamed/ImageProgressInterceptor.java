/*
 * OkHttp interceptor that lets the request proceed, then reports the response body's content
 * length to ReportTracker for the response's request URL. When ImageCallbackManager has listeners
 * registered under the lookup key, it wraps the body in ProgressResponseBody2 so those listeners
 * can follow the download.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImageProgressInterceptor implements Interceptor {
    @Override
    public Response intercept (Chain chain) throws IOException {
        //拦截
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        //将ResponseBody转换成带进度回调的ProgressResponseBody2
        Map<String, List<ImageLoadListener4>> callbacks = ImageCallbackManager.getInstance().getCallbacks();
        // The URL comes from the response's own request, which can differ from the request this
        // interceptor started with.
        String url1 = originalResponse.request().url().toString();
        if (originalResponse.body() != null) {
            ReportTracker.recordResponseSize(url1, originalResponse.body().contentLength());
        }

        // A non-empty "imagekey" header replaces the URL as the callback lookup key, so listeners
        // registered under a custom key still match.
        if (!TextUtils.isEmpty(originalResponse.request().header("imagekey"))) {
            url1 = originalResponse.request().header("imagekey");
        }

        // A response without a body is returned unchanged, and its size was not recorded above.
        if (originalResponse.body() == null) {
            return originalResponse;
        }

        if (callbacks.containsKey(url1)) {
            List<ImageLoadListener4> listenerList = callbacks.get(url1);
            originalResponse = originalResponse.newBuilder()
                    .body(new ProgressResponseBody2(listenerList, originalResponse.body()))
                    .build();
        }
        return originalResponse;
    }
}
