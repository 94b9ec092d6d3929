/*
 * Authenticator contract: from a host, a request and an attribute context, produce an
 * ElementsHolder or throw AuthenticationException.
 */
package unnamed;

import cz.msebera.android.httpclient.auth.AuthenticationException;

public interface HttpAuthenticator extends AuthChallenge {
    public ElementsHolder authenticate(
            final AuthHost host,
            final HttpRequestHolder request,
            final AttributeStore2 context) throws AuthenticationException;
}
