/*
 * Looks up a location-keyed request in both a memory cache and a list cache, and on any hit
 * encodes the request's position together with the hits into one byte chunk. getInstance creates
 * the single instance lazily with double-checked locking on a volatile field. Calls to load share
 * state: currentState is overwritten on every hit, and lastKey remembers the previous looked-up
 * location.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class FeedCache {

    private static volatile FeedCache instance;

    private static Object lock = new Object();

    private MemoryCache memoryCache;

    private SearchResultSelector listCache;

    private RouteEncoder dataMerger;

    private GpsLocation currentState;

    private GpsLocation lastKey;

    private FeedCache() {
        currentState = new GpsLocation();
        memoryCache = new MemoryCache();
        listCache = new SearchResultSelector();
        dataMerger = new RouteEncoder();
    }

    public static FeedCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FeedCache();
                }
            }
        }
        return instance;
    }

    public final ByteChunk load(Request2 request) {
        // A null request yields null. So does a request whose location is closer than 10.0 by
        // distanceTo to the last looked-up one, so a second call with the same key returns null.
        if (request == null) return null;
        ByteChunk chunk = null;
        // 缓存加载时间
        long cacheReadTime = System.currentTimeMillis();
        long cacheReadElapsedTime = SystemClock.elapsedRealtime();
        if (lastKey == null || request.key.distanceTo(lastKey) >= 10.0) {
            MemoryCache.Entry emFeed = memoryCache.lookup(request.key, request.autoLoad, request.flag, request.source, request.extras);
            List<ScanEntry> list = listCache.select(request.key, request.items, request.forceRefresh, request.maxAge, cacheReadTime);
            // Either source alone is enough to build a chunk, and the other is passed on as null.
            if (emFeed != null || list != null) {
                GpsLocation state = currentState;
                GpsLocation key = request.key;
                state.version = state.requestVersion = request.version;
                state.timestamp = cacheReadTime;
                state.longitude = key.longitude;
                state.latitude = key.latitude;
                state.altitude = key.altitude;
                state.bearing = key.bearing;
                state.accuracy = key.accuracy;
                state.speed = key.speed;
                byte[] buffer = dataMerger.encode(currentState, emFeed, request.timestamp, list);
                chunk = new ByteChunk((byte) 0, buffer);
            }
            // Updated after every lookup, even a miss, so a nearby retry is skipped.
            lastKey = request.key;
        }
        return chunk;
    }

    public static final class Request2 {

        public long version;
        public long timestamp;

        public long maxAge;

        public boolean forceRefresh;

        public byte flag;

        public boolean autoLoad;

        public String source;

        public GpsLocation key;
        public List<ScanEntry> items;
        public List<CellInfo> extras;

    }
}
