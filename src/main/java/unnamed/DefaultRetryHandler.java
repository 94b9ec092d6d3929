/*
 * Decides whether a request that failed with an IOException may be retried. retryRequest checks,
 * in order, the execution count against maxRetries, whether the exception is or extends a
 * non-retriable class, whether the request was aborted, and finally whether it is retriable or not
 * yet sent. The no-argument constructor allows three retries, refuses to retry sent requests, and
 * blocks four exception types.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.SSLException;

public class DefaultRetryHandler implements RetryHandler {
    public final int maxRetries;
    public final boolean retryOnSentRequest;
    public final Set<Class<? extends IOException>> nonRetriableExceptions;

    static {
        new DefaultRetryHandler();
    }

    public DefaultRetryHandler(int maxRetries, boolean retryOnSentRequest, Collection<Class<? extends IOException>> nonRetriableExceptions) {
        this.maxRetries = maxRetries;
        this.retryOnSentRequest = retryOnSentRequest;
        // Copies the given collection into a new set, so later changes to the caller's collection
        // do not affect this handler.
        this.nonRetriableExceptions = new HashSet();
        Iterator e = nonRetriableExceptions.iterator();

        while (e.hasNext()) {
            Class clazz = (Class) e.next();
            this.nonRetriableExceptions.add(clazz);
        }

    }

    public DefaultRetryHandler(int maxRetries, boolean retryOnSentRequest) {
        this(maxRetries, retryOnSentRequest, Arrays.asList(InterruptedIOException.class, UnknownHostException.class, ConnectException.class, SSLException.class));
    }

    public DefaultRetryHandler() {
        this(3, false);
    }

    public boolean isRetriableRequest(HttpRequest request) {
        // Only ExpectContinueRequest instances count as not retriable; every other request type
        // passes this check.
        return !(request instanceof ExpectContinueRequest);
    }

    @Deprecated
    public boolean isRequestAborted(HttpRequest request) {
        if (request instanceof WrappedRequest) {
            request = ((WrappedRequest) request).getOriginalRequest();
        }

        return request instanceof RedirectRequest && ((RedirectRequest) request).isAborted();
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        Args.a(exception, "Exception parameter");
        Args.a(context, "HTTP context");
        // With maxRetries 3, a count of 3 may still retry while a count of 4 stops.
        if (executionCount > this.maxRetries) {
            return false;
        } else if (this.nonRetriableExceptions.contains(exception.getClass())) {
            return false;
        } else {
            // The exact-class lookup above misses subclasses, so this scan also rejects subclasses
            // such as SSLHandshakeException under SSLException.
            Iterator iterator = this.nonRetriableExceptions.iterator();

            while (iterator.hasNext()) {
                Class request = (Class) iterator.next();
                if (request.isInstance(exception)) {
                    return false;
                }
            }

            RequestClientContext clientContext = ClientContextAdapter.adapt(context);
            HttpRequest currentRequest = clientContext.getRequest();
            // Aborted requests never retry and retriable requests do; any other request retries
            // only when it was not yet sent, or when retryOnSentRequest is true.
            return this.isRequestAborted(currentRequest) ? false : (this.isRetriableRequest(currentRequest) ? true : (!clientContext.isRequestSent() ? true : this.retryOnSentRequest));
        }
    }
}
