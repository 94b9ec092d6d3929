/*
 * Stores credentials per authentication scope in a concurrent map and answers lookups by exact
 * scope first, then by the stored scope that scores best against the requested one. setCredentials
 * and clear change the shared map. getCredentials checks its argument and hands the map to the
 * static matcher, which works on any map.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BasicCredentialsProvider implements CredentialsProvider {

    public final ConcurrentHashMap<AuthScope, Credentials> credentialsMap = new ConcurrentHashMap<>();

    @Override
    public void setCredentials(AuthScope authscope, Credentials credentials) {
        Args.notNull(authscope, "Authentication scope");
        // ConcurrentHashMap rejects null values, so null credentials make this put throw
        // NullPointerException; clear is the only way shown to remove entries.
        this.credentialsMap.put(authscope, credentials);
    }

    @Override
    public void clear() {
        this.credentialsMap.clear();
    }

    @Override
    public String toString() {
        return this.credentialsMap.toString();
    }

    //运用最佳匹配判断是否符合条件
    public static Credentials matchCredentials(
            final Map<AuthScope, Credentials> map,
            final AuthScope authscope) {
        AuthScope bestMatch = null;
        int bestMatchScore = -1;

        // An exact key hit returns at once and the scoring scan is skipped.
        Credentials defaultCredentials = map.get(authscope);
        if (defaultCredentials == null) {
            // Scores start above -1, so any entry scoring 0 or more wins. Because the test is
            // strict >, a tie keeps the entry seen first. An empty map leaves bestMatch null and
            // the method returns null.
            for (AuthScope mapEntry : map.keySet()) {
                int score = authscope.match(mapEntry);
                // 最佳匹配
                if (score > bestMatchScore) {
                    bestMatchScore = score;
                    bestMatch = mapEntry;
                }
            }
            if (bestMatch != null) {
                defaultCredentials = map.get(bestMatch);
            }
        }
        return defaultCredentials;
    }

    @Override
    public Credentials getCredentials(AuthScope authscope) {
        Args.notNull(authscope, "Authentication scope");
        return matchCredentials(this.credentialsMap, authscope);
    }
}
