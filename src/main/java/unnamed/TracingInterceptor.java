/*
 * Network interceptor that brackets each request with acquire and release calls on
 * ParseTimeTracker while NetQualityMonitor2 reports it is enabled. release runs in finally, so a
 * failing request still balances the acquire.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TracingInterceptor implements ChainInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!NetQualityMonitor2.isEnabled()) {
            return chain.proceed(chain.request());
        }
        try {
            ParseTimeTracker.getInstance().acquire();
            return chain.proceed(chain.request());
        } finally {
            ParseTimeTracker.getInstance().release();
        }
    }
}
