/*
 * Keeps one listener per cache key in each of two maps, chosen by the listener's isSecondary flag,
 * so a primary and a secondary listener can share a key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestRegistry {

    public final Map<CacheKey, Listener<?>> primaryMap = new HashMap<>();
    public final Map<CacheKey, Listener<?>> secondaryMap = new HashMap<>();

    public Listener<?> get5(CacheKey key, boolean isSecondary) {
        return mapFor(isSecondary).get(key);
    }

    /**
     * Removes the entry only if the stored listener equals this one, so a listener replaced
     * through put3 cannot remove its successor.
     */
    public void remove(CacheKey key, Listener<?> listener) {
        Map<CacheKey, Listener<?>> map = mapFor(listener.isSecondary());
        if (listener.equals(map.get(key))) {
            map.remove(key);
        }
    }

    public void put3(CacheKey key, Listener<?> listener) {
        mapFor(listener.isSecondary()).put(key, listener);
    }

    public final Map<CacheKey, Listener<?>> mapFor(boolean isSecondary) {
        return isSecondary ? secondaryMap : primaryMap;
    }

}
