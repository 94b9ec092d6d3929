/*
 * Contract for loading route keys and their metadata into a map the caller supplies.
 */
package unnamed;

import java.util.Map;

public interface RouteMapLoader {
    void loadInto(Map<String, RouteMeta> routes);
}
