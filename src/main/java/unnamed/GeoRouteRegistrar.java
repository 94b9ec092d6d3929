/*
 * Registers four cache models with the CacheModels singleton, at most once per process. The
 * "regeo" and "placeAround" keys get a GeoDistanceFilter, and "placeText" and "geo" get a
 * ResponseCache, each bound to its request path.
 */
package unnamed;

public final class GeoRouteRegistrar {
    public static volatile boolean initialized = false;

    /**
     * The method is synchronized and the flag is volatile, so repeated or concurrent calls
     * register the routes only once.
     */
    public static synchronized void registerRoutes() {
        if (initialized) {
            return;
        }
        CacheModels.getInstance().register("regeo", new GeoDistanceFilter("/geocode/regeo"));
        CacheModels.getInstance().register("placeAround", new GeoDistanceFilter("/place/around"));
        CacheModels.getInstance().register("placeText", new ResponseCache("/place/text"));
        CacheModels.getInstance().register("geo", new ResponseCache("/geocode/geo"));
        initialized = true;
    }
}
