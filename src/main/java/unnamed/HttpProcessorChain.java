/*
 * Runs two ordered interceptor chains, one over outgoing requests and one over responses, and
 * passes the same attribute context to each interceptor. The constructor copies both arrays, so
 * later changes to the caller's arrays do not alter the chain. A null array becomes an empty one,
 * so processing then does nothing. Interceptors run in array order, and an IOException or
 * HttpException from one stops the loop and skips the rest.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

public final class HttpProcessorChain implements CardListView2 {

    public final RequestProcessor[] requestInterceptors;
    public final HttpRequestProcessor[] responseInterceptors;

    public HttpProcessorChain(final RequestProcessor[] requestInterceptors,
                              final HttpRequestProcessor[] responseInterceptors) {
        super();
        if (requestInterceptors != null) {
            final int l = requestInterceptors.length;
            // The copy is shallow: the interceptor objects themselves are shared with the caller.
            this.requestInterceptors = new RequestProcessor[l];
            System.arraycopy(requestInterceptors, 0, this.requestInterceptors, 0, l);
        } else {
            this.requestInterceptors = new RequestProcessor[0];
        }
        if (responseInterceptors != null) {
            final int l = responseInterceptors.length;
            this.responseInterceptors = new HttpRequestProcessor[l];
            System.arraycopy(responseInterceptors, 0, this.responseInterceptors, 0, l);
        } else {
            this.responseInterceptors = new HttpRequestProcessor[0];
        }
    }

    @Override
    public void process(final HttpRequestHolder request, final AttributeStore2 context) throws IOException, HttpException {
        // Index order matters because each interceptor sees any changes made by the ones before
        // it.
        for (int i = 0; i < this.requestInterceptors.length; i++) {
            final RequestProcessor requestInterceptor = this.requestInterceptors[i];
            requestInterceptor.process(request, context);
        }
    }

    @Override
    public void process(final EntityHolder response, final AttributeStore2 context) throws IOException, HttpException {
        for (int i = 0; i < this.responseInterceptors.length; i++) {
            final HttpRequestProcessor responseInterceptor = this.responseInterceptors[i];
            responseInterceptor.process(response, context);
        }
    }
}
