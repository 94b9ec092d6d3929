/*
 * Abstract HTTP client base. Its two-argument a works out the target host from the request URI and
 * passes it, with the request and context, to the abstract three-argument a that subclasses
 * implement. The constructor creates a TaggedLogger for the runtime class but keeps no reference
 * to it.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.utils.URIUtils;

import java.io.Closeable;
import java.io.IOException;
import java.net.URI;

public abstract class pn6 implements HttpClientApi, Closeable {

    public pn6() {
        new TaggedLogger(getClass());
    }

    public abstract ClosableResponse a(
            HttpHost target,
            HttpRequestHolder request,
            AttributeStore2 context) throws IOException, ClientProtocolException;

    public ClosableResponse a(
            final RedirectRequest request,
            final AttributeStore2 context) throws IOException, ClientProtocolException {
        dt6.a(request, "HTTP request");
        // A relative URI passes a null target host on to the three-argument a.
        return a(a(request), request, context);
    }

    public static HttpHost a(final RedirectRequest request) throws ClientProtocolException {
        // Relative URIs yield no target host
        HttpHost target = null;

        final URI requestURI = request.getURI();
        // An absolute URI for which URIUtils.a returns null fails with a ClientProtocolException
        // instead of passing a null target on.
        if (requestURI.isAbsolute()) {
            target = URIUtils.a(requestURI);
            if (target == null) {
                throw new ClientProtocolException(
                        "URI does not specify a valid host name: " + requestURI);
            }
        }
        return target;
    }

}
