/*
 * In-memory response cache keyed by CacheKey, used only for URLs containing a configured pattern.
 * getOrWait returns a hit, or registers the key as pending and returns a miss. A later call for a
 * pending key waits until the value is stored or the pending mark is removed. putValue stores the
 * value, drops the oldest entry when full and clears the pending mark. The whole cache is emptied
 * once expirySeconds have passed since lastClearTime.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class ResponseCache {
    public boolean enabled = true;
    /**
     * 24 * 60 * 60 = 86400 seconds, one day, until applyConfig changes it.
     */
    public long expirySeconds = 24 * 60 * 60;
    public int maxEntries = 10;
    public long lastClearTime = 0;
    /**
     * Insertion-ordered, so the first key iterated is the oldest one inserted. putValue evicts
     * that key.
     */
    public final LinkedHashMap<CacheSupport.CacheKey, Object> cache = new LinkedHashMap<>();
    public final Object cacheLock = new Object();
    /**
     * Keys whose value is being fetched. The values are always null, and only the keys matter.
     */
    public final LinkedHashMap<CacheSupport.CacheKey, Object> pendingKeys = new LinkedHashMap<>();
    public final Object pendingLock = new Object();
    public ArrayList<String> cacheablePatterns = new ArrayList<>();

    public ResponseCache(String... cacheablePatterns) {
        setCacheablePatterns(cacheablePatterns);
    }

    public final void setCacheablePatterns(String... cacheablePatterns) {
        // Resetting patterns also restarts the expiry clock and empties the cache. Null patterns
        // are dropped.
        this.lastClearTime = System.currentTimeMillis();
        cache.clear();
        this.cacheablePatterns.clear();
        for (int i = 0; i < cacheablePatterns.length; i++) {
            String str = cacheablePatterns[i];
            if (str != null) {
                this.cacheablePatterns.add(str);
            }
        }
    }

    public Object getFromMap(LinkedHashMap<CacheSupport.CacheKey, Object> linkedHashMap, CacheSupport.CacheKey key) {
        if (linkedHashMap == null || key == null) {
            return null;
        }
        return linkedHashMap.get(key);
    }

    public Object removeFromMap(LinkedHashMap<CacheSupport.CacheKey, Object> linkedHashMap, CacheSupport.CacheKey key) {
        if (linkedHashMap == null || key == null) {
            return null;
        }
        return linkedHashMap.remove(key);
    }

    // Only keys whose url contains one of the configured patterns are cached.
    public final boolean isCacheable(CacheSupport.CacheKey key) {
        if (key == null || key.url == null) {
            return false;
        }
        for (String pattern : cacheablePatterns) {
            if (pattern != null && key.url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    public boolean mapContains(LinkedHashMap<CacheSupport.CacheKey, Object> linkedHashMap, CacheSupport.CacheKey key) {
        if (linkedHashMap == null || key == null) {
            return false;
        }
        return linkedHashMap.containsKey(key);
    }

    public final CacheSupport.CacheResult getOrWait(CacheSupport.CacheKey key) {
        if (!enabled || key == null) {
            return null;
        }

        if (!isCacheable(key)) {
            return null;
        }

        clearIfExpired();

        synchronized (cacheLock) {
            if (mapContains(cache, key)) {
                return new CacheSupport.CacheResult(getFromMap(cache, key), true);
            }
        }

        // The first miss for a key marks it pending and returns at once. Later callers for the
        // same key block here instead of fetching again.
        synchronized (pendingLock) {
            if (mapContains(pendingKeys, key)) {
                while (true) {
                    boolean contains = mapContains(cache, key);
                    if (!contains && mapContains(pendingKeys, key)) {
                        try {
                            // wait releases pendingLock. The loop rechecks after a notify or after
                            // 1 second, because notify wakes only one waiter.
                            pendingLock.wait(1000); // wait 1s before rechecking cache
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    break;
                }
            } else {
                // The caller that gets this miss must call putValue for the key. Until then, other
                // callers for it keep looping.
                pendingKeys.put(key, null);
            }
        }

        // The hit flag is false even when waiting ended with a value now in the cache.
        return new CacheSupport.CacheResult(getFromMap(cache, key), false);
    }

    public final void putValue(CacheSupport.CacheKey key, Object value) {
        if (!enabled || key == null) {
            return;
        }

        if (!isCacheable(key)) {
            return;
        }

        synchronized (cacheLock) {
            int size = cache.size();
            // For example, with maxEntries 10 and 10 entries held, the oldest key is removed
            // before the new one is put, keeping 10.
            if (size > 0 && size >= maxEntries) {
                Set<CacheSupport.CacheKey> keySet = cache.keySet();
                CacheSupport.CacheKey next = null;
                for (CacheSupport.CacheKey key1 : keySet) {
                    if (key1 != null) {
                        next = key1;
                        break;
                    }
                }
                removeFromMap(cache, next);
            }
            clearIfExpired();
            cache.put(key, value);
        }

        synchronized (pendingLock) {
            removeFromMap(pendingKeys, key);
            pendingLock.notify();
        }
    }

    public final void clearIfExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed milliseconds are divided by 1000 with truncation. For example, 86,401,000 ms
        // gives 86401 > 86400, so the cache is cleared.
        if ((currentTimeMillis - lastClearTime) / 1000 > expirySeconds) {
            cache.clear();
            lastClearTime = currentTimeMillis;
        }
    }

    public void applyConfig(CacheSupport.CacheConfig cacheConfig) {
        // A null config leaves the current settings unchanged.
        if (cacheConfig != null) {
            this.enabled = cacheConfig.isEnabled();
            this.expirySeconds = cacheConfig.getExpirySeconds();
            this.maxEntries = cacheConfig.getMaxEntries();
        }
    }

}
