/*
 * Response cache whose keys can carry a GeoRegion, so a lookup by location finds an entry saved
 * for a nearby point without an exact key. Keys with null data use the superclass's handling.
 * Otherwise contains, get and remove each scan the map's keys in iteration order and take the
 * first one with the same name whose region matches the queried data. The distance value is copied
 * from the cache config.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;

import java.util.LinkedHashMap;

public final class GeoDistanceFilter extends ResponseCache {
    public double distance = 0.0;

    public GeoDistanceFilter(String... regionKeys) {
        super(regionKeys);
        distance = 0.0;
    }

    public final double getDistance() {
        return distance;
    }

    @Override
    public final void applyConfig(CacheStore.CacheConfig config) {
        // The superclass config is applied first, and a null config leaves distance at its
        // previous value.
        super.applyConfig(config);
        if (config != null) {
            this.distance = config.getDistance();
        }
    }

    @Override
    public final boolean mapContains(LinkedHashMap<CacheStore.CacheKey, Object> mapCache, CacheStore.CacheKey key) {
        if (!(mapCache == null || key == null)) {
            if (key.data == null) {
                return super.mapContains(mapCache, key);
            }
            // The scan is linear, so its cost grows with the number of cached keys, and a query
            // whose data is not a GeoRegion matches nothing.
            for (CacheStore.CacheKey savedKey : mapCache.keySet()) {
                if (!(savedKey == null || savedKey.name == null || !savedKey.name.equals(key.name))) {
                    if ((savedKey.data instanceof GeoRegion) && ((GeoRegion) savedKey.data).matchesRegion(key.data)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final Object getFromMap(LinkedHashMap<CacheStore.CacheKey, Object> mapCache, CacheStore.CacheKey key) {
        if (!(mapCache == null || key == null)) {
            if (key.data == null) {
                return super.getFromMap(mapCache, key);
            }
            for (CacheStore.CacheKey savedKey : mapCache.keySet()) {
                if (!(savedKey == null || savedKey.name == null || !savedKey.name.equals(key.name))) {
                    if ((savedKey.data instanceof GeoRegion) && ((GeoRegion) savedKey.data).matchesRegion(key.data)) {
                        return mapCache.get(savedKey);
                    }
                }
            }
        }
        // Null here means either no match or a stored null value.
        return null;
    }

    @Override
    public final Object removeFromMap(LinkedHashMap<CacheStore.CacheKey, Object> mapCache, CacheStore.CacheKey key) {
        if (!(mapCache == null || key == null)) {
            if (key.data == null) {
                return super.removeFromMap(mapCache, key);
            }
            CacheStore.CacheKey savedKey = null;
            // The key is found first and removed after the loop, because removing from the map
            // while iterating its keySet would throw ConcurrentModificationException.
            for (CacheStore.CacheKey savedKeyTmp : mapCache.keySet()) {
                if (!(savedKeyTmp == null || savedKeyTmp.name == null || !savedKeyTmp.name.equals(key.name))) {
                    if ((savedKeyTmp.data instanceof GeoRegion) && ((GeoRegion) savedKeyTmp.data).matchesRegion(key.data)) {
                        savedKey = savedKeyTmp;
                        break;
                    }
                }
            }
            if (savedKey != null) {
                return mapCache.remove(savedKey);
            }
        }
        return null;
    }

    public static final class GeoRegion {
        public LatLonPoint center = null;
        public double radius = 0.0;

        public GeoRegion(double latitude, double longitude, double radius) {
            this.center = new LatLonPoint(latitude, longitude);
            this.radius = radius;
        }

        /**
         * The test is asymmetric: the distance between the two centers is compared with the
         * argument's radius, not this region's. Example: a saved center 300 distance units from a
         * query with radius 500 matches, and with radius 200 it does not.
         */
        public final boolean matchesRegion(Object region) {
            boolean matches = true;
            if (this != region) {
                if (region == null || getClass() != region.getClass()) {
                    return false;
                }
                GeoRegion geoRegion = (GeoRegion) region;
                // The same center object, including both null, matches without measuring, while a
                // null center here against a different center fails.
                if (this.center == geoRegion.center) {
                    matches = true;
                } else {
                    if (this.center == null) {
                        return false;
                    }
                    if (DistanceUtils.calculateDistance(this.center, geoRegion.center) <= geoRegion.radius) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                }
            }
            return matches;
        }
    }
}
