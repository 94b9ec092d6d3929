/*
 * Deprecated contract that decides whether a response asks for a redirect and extracts its target
 * URI, which may fail with ProtocolException.
 */
package unnamed;

import cz.msebera.android.httpclient.ProtocolException;

import java.net.URI;

@Deprecated
public interface RedirectHandler {
    boolean isRedirectRequested(EntityHolder response, AttributeStore2 context);

    URI getLocationURI(EntityHolder response, AttributeStore2 context) throws ProtocolException;
}
