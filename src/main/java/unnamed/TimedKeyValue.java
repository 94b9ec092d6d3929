/*
 * Holds one immutable key and value, stamped with a time in milliseconds. The constructor that
 * takes a method and a URL builds the key from them and uses the current time.
 */
package unnamed;

import java.util.Date;

public final class TimedKeyValue {

    public final String key;
    public final String value;
    public final long timestamp;

    public static String buildKey(int method, String url) {
        // Only method 0 gives the "GET_" prefix, and any other value gives "POST_", so buildKey(1,
        // "a") returns "POST_a".
        return method == 0 ? ("GET_" + url) : ("POST_" + url);
    }

    public TimedKeyValue(String K, String V, long T) {
        value = V;
        timestamp = T;
        key = K;
    }

    public TimedKeyValue(int method, String url, String V) {
        this(buildKey(method, url), V, System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return key + " inserted" + " at " + new Date(timestamp) + ", value = " + value;
    }
}
