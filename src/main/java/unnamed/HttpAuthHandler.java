/*
 * Authentication steps for a host: decide whether a response asks for authentication, collect its
 * challenges keyed by String, turn those challenges into a queue of AuthOption candidates, then
 * cache or clear the auth state for that host. The two challenge steps may throw
 * MalformedChallengeException.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.auth.MalformedChallengeException;

import java.util.Map;
import java.util.Queue;
import cz.msebera.android.httpclient.auth.AuthOption;

public interface HttpAuthHandler {
    boolean isAuthRequested(HttpHost host, EntityHolder response, AttributeStore2 context);

    Map<String, Header2> generateAuthChallenges(HttpHost host, EntityHolder response, AttributeStore2 context) throws MalformedChallengeException;

    Queue<AuthOption> processChallenges(Map<String, Header2> generateAuthChallenges, HttpHost host, EntityHolder response, AttributeStore2 context) throws MalformedChallengeException;

    void cacheAuthState(HttpHost host, AuthChallenge authExchange, AttributeStore2 context);

    void clearAuthCache(HttpHost host, AuthChallenge authExchange, AttributeStore2 context);
}
