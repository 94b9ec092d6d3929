package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request interceptor of the network module (NetworkFactory.createLoader): reports the start of
 * each API call and, when the answer comes, its size and latency to NetworkStatsReporter, the
 * same statistics the older API tasks send. Failures are reported by NetworkErrorReporter.
 */
public class LoaderInterceptor implements ChainInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        NetworkStatsReporter reporter = NetworkStatsReporter.getInstance();
        if (!reporter.isEnabled()) {
            return chain.proceed(request);
        }
        String url = request.url().toString();
        String host = request.url().host();
        String apiName = request.url().encodedPath();
        String params = request.url().encodedQuery();
        reporter.reportRequestStart(url, host, apiName, params);
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long size = response.body() != null ? response.body().contentLength() : -1L;
        reporter.reportSuccess(url, host, apiName, params, response.code(), size,
                System.currentTimeMillis() - start, 1);
        return response;
    }
}
