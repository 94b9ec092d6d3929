/*
 * Contract for supplying header name/value pairs for a given URL.
 */
package unnamed;

import java.util.Map;

public interface HeaderProvider2 {

    Map<String, String> getHeaders(String url);
}
