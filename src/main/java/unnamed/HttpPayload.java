/*
 * Mutable request holder: url and body start null, while headers starts as an empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HttpPayload {
    public String url;
    public byte[] body;
    public Map<String, String> headers = new HashMap<>();
}
