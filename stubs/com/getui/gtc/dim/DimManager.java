package com.getui.gtc.dim;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for Getui GTC's DimManager (Getui's common component is not served): a cache of
 * device-information values with the time each was stored. get() returns a value still valid for
 * the request (or an expired one where the request allows it), else null. The stand-in gathers no
 * device information of its own: a value is there only once put().
 */
public final class DimManager {
    private static final DimManager INSTANCE = new DimManager();

    private static final class Entry {
        final Object value;
        final long storedAt;

        Entry(Object value, long storedAt) {
            this.value = value;
            this.storedAt = storedAt;
        }
    }

    private final Map<String, Entry> cache = new ConcurrentHashMap<>();

    private DimManager() {
    }

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public Object get(DimRequest request) {
        Entry e = request != null && request.key != null ? cache.get(request.key) : null;
        if (e == null) {
            return null;
        }
        boolean valid = request.storageCacheValidTime <= 0
                || System.currentTimeMillis() - e.storedAt <= request.storageCacheValidTime;
        return valid || request.useExpiredCacheForReserve ? e.value : null;
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            cache.put(key, new Entry(value, System.currentTimeMillis()));
        }
    }
}
