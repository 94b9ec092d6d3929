/*
 * Supplies request headers as a map. DEFAULT is created once when the interface initializes and is
 * whatever a fresh HeaderSet.Builder builds.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface DefaultHeaders {
    public abstract Map<String, String> getHeaders();
    public static final DefaultHeaders DEFAULT = createDefault();

    static DefaultHeaders createDefault() {
        new DefaultHeaders() {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }
        };
        return (new HeaderSet.Builder()).build();
    }
}
