/*
 * Network listener that also receives the response code, headers and an extra object, and returns
 * a boolean.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResponseCodeListener extends NetworkListener{
     boolean onResponseCode(int code, Map<String, List<String>> headers, Object obj);
}
