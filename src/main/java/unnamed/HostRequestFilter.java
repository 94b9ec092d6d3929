/*
 * Remembers, per segment key, the hosts seen in URLs whose first character is a digit, and answers
 * whether a candidate host was already recorded for that key. Each hit in isCached increments the
 * key's count. Once the count passes 100, that key's list is emptied, so later checks miss until
 * putUrl refills it. Both methods are synchronized on the instance and share the two maps.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HostRequestFilter implements UrlStore {

    public HashMap<String, List<String>> hostsByKey = new HashMap<>(2);
    public HashMap<String, Integer> countsByKey = new HashMap<>(2);


    @Override
    public synchronized boolean isCached(String segment, String urlCandidate) {
        if (isIpLike(segment)) {
            return false;
        }

        if (!isIpLike(urlCandidate)) {
            return false;
        }

        Integer count = countsByKey.get(segment);
        if (count == null) {
            return false;
        }

        List<String> cachedHosts = hostsByKey.get(segment);
        // For example, after 101 hits the next call resets the count to 0 and clears the list, so
        // that call returns false.
        if (count > 100 && cachedHosts != null) {
            countsByKey.put(segment, 0);
            cachedHosts.clear();
        }

        if (isIpLike(urlCandidate) && cachedHosts != null && cachedHosts.contains(urlCandidate)) {
            countsByKey.put(segment, count + 1);

            return true;
        }

        return false;
    }

    @Override
    public synchronized void putUrl(String segment, URL url) {
        String host = url.getHost();
        if (!isIpLike(host)) {
            return;
        }
        List<String> cachedHosts = hostsByKey.get(segment);
        if (cachedHosts == null) {
            cachedHosts = new ArrayList<>();
            hostsByKey.put(segment, cachedHosts);
            countsByKey.put(segment, 0);
        }

        if (!cachedHosts.contains(host)) {
            cachedHosts.add(host);
        }
    }

    public final boolean isIpLike(String host) {
        // Only the first character is tested, so host must be non-empty.
        return Character.isDigit(host.charAt(0));
    }
}
