/*
 * An OkHttp interceptor that rebuilds each outgoing request. When the CookieProvider returns a
 * non-empty value, it sets that value as the Cookie header before passing the request down the
 * chain.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements ChainInterceptor {
    public CookieProvider cookieProvider;

    public HeaderInterceptor(CookieProvider cookieProvider) {
        this.cookieProvider = cookieProvider;
    }

    public interface CookieProvider {
        String getCookie();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The provider is asked on every request, so a changed cookie takes effect on the next
        // call.
        String cookie = this.cookieProvider.getCookie();

        Request.Builder newBuilder = request.newBuilder();

        if (!TextUtils.isEmpty(cookie)) {
            // header() replaces any Cookie header already on the request rather than adding a
            // second one.
            newBuilder.header("Cookie", cookie);
        }
        Request newRequest = newBuilder.build();
        return chain.proceed(newRequest);
    }


}
