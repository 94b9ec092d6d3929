/*
 * Header provider that ignores the URL and returns a new, empty, mutable map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersProvider implements HeaderProvider2 {
    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
