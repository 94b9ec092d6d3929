/*
 * Deprecated contract for HTTP authentication: decide whether a response asks for authentication,
 * parse its challenges into a map of Header2 values keyed by string, and build an AuthChallenge
 * from them.
 */
package unnamed;

import cz.msebera.android.httpclient.auth.AuthenticationException;
import cz.msebera.android.httpclient.auth.MalformedChallengeException;

import java.util.Map;

@Deprecated
public interface LegacyAuthHandler {

    boolean isAuthenticationRequested(
            EntityHolder response,
            AttributeStore2 context);

    Map<String, Header2> parseChallenges(
            EntityHolder response,
            AttributeStore2 context) throws MalformedChallengeException;

    AuthChallenge authenticate(
            Map<String, Header2> challenges,
            EntityHolder response,
            AttributeStore2 context) throws AuthenticationException;

}
