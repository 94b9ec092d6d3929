package unnamed;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request interceptor of the network module (NetworkFactory.createCache): while the device has
 * no network, requests are sent with CacheControl.FORCE_CACHE so that a client with an HTTP
 * cache answers from it instead of failing on the connection.
 */
public class HttpCacheInterceptor implements ChainInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!ConnectivityUtil.isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
