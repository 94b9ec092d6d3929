/*
 * Needs an InterceptorChain, and any other Chain throws ClassCastException. It flags every non-GET
 * request for extensive metrics.
 */
package unnamed;

import java.io.IOException;

/**
 * Opens a codec on the stream allocation and passes the request on down the chain.
 */
public final class NetworkInterceptor2 implements Interceptor2 {
    public final HttpClient2 client;

    public NetworkInterceptor2(HttpClient2 client) {
        this.client = client;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        Request2 request = realChain.request();
        StreamAllocation2 streamAllocation = realChain.streamAllocation();

        // The comparison is case-sensitive: POST, or even a lowercase get, gives true; only an
        // exact GET gives false.
        boolean doExtensiveMetrics = !request.method().equals("GET");

        // Java evaluates arguments left to right, so newCodec runs before connection() is read.
        Response2 response = realChain.proceed(request, streamAllocation,
                streamAllocation.newCodec(client, chain, doExtensiveMetrics), streamAllocation.connection());

        return response;
    }
}
