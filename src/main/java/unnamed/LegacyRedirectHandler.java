/*
 * Adapts a RedirectLocationResolver to the RedirectPolicy interface. The redirect check is handed
 * to the resolver without the request. getRedirect asks the resolver for the target URI and builds
 * a HeadRequest when the original method is HEAD in any letter case, and an HttpGetRequest
 * otherwise, so a redirected POST is followed as a GET.
 */
package unnamed;

import cz.msebera.android.httpclient.ProtocolException;

import java.net.URI;

@Deprecated
public class LegacyRedirectHandler implements RedirectPolicy {

    public final RedirectLocationResolver delegate;

    public LegacyRedirectHandler(final RedirectLocationResolver redirectHandler) {
        super();
        this.delegate = redirectHandler;
    }

    @Override
    public boolean isRedirectRequested(
            final HttpRequestHolder request,
            final EntityHolder response,
            final AttributeStore2 context) throws ProtocolException {
        return this.delegate.isRedirectRequested(response, context);
    }

    @Override
    public RedirectRequest getRedirect(
            final HttpRequestHolder request,
            final EntityHolder response,
            final AttributeStore2 context) throws ProtocolException {

        final URI uri = this.delegate.getLocationURI(response, context);
        final String method = request.getRequestLine().getMethod();
        if (method.equalsIgnoreCase("HEAD")) {
            return new HeadRequest(uri);
        } else {
            return new HttpGetRequest(uri);
        }
    }

    public RedirectLocationResolver getDelegate() {
        return this.delegate;
    }
}
