package unnamed;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache that can hold a set amount of ITEMs. When the cache is full and you want to add an item then
 * the least frequently used <b>item</b> will be "evicted" from the cache.
 */
public class LruCache2<Key, Value> {
    /**
     * Maximum capacity of the cache, anything over this and the least used is removed.
     */
    public final int maxSize;

    /**
     * cache of items being stored.
     */
    public final Map<Key, Value> cacheMap = new HashMap<>();

    /**
     * Map of use counts and last use times of the items. This is used to evict.
     */
    public final Map<Key, Entry> accessTimes = new HashMap<>();

    /**
     * Create an LRU cache item with the specified size.
     *
     * @param maxSize max number of items in the cache.
     */
    public LruCache2(int maxSize){
        this.maxSize = maxSize;
    }

    /**
     * Put an item in the cache.
     *
     * @param key key of the item
     * @param value item to store
     */
    public synchronized void put(Key key, Value value) {
        // A key that maps to null counts as absent. It gets a fresh Entry, which resets hitCount
        // to 1.
        boolean exists = cacheMap.get(key) != null;
        if (!exists) {
            //if we need room, remove the least used item.
            if(cacheMap.size() == maxSize) {
                evictLeastUsed();
            }
            // A new item starts at 1 hit with the newest time. Among other 1-hit items it
            // therefore loses ties last, since older access goes first.
            Entry entry = new Entry(key, 1, System.nanoTime());

            accessTimes.put(key,entry);
        }
        else{
            //record that it has been used.
            markUsed(key);
        }

        cacheMap.put(key, value);
    }

    /**
     * Get an item out of the cache
     *
     * @param key the key of the item
     * @return item, null if it doesn't exist in the data store.
     */
    @Nullable
    public synchronized Value get(Key key){
        Value value = cacheMap.get(key);
        if(value!=null){
            markUsed(key);
            return value;
        }

        return null;
    }

    /**
     * Get a copy (shallow) of the contents of the cache.
     *
     * @return a copy of everything held in the cache
     */
    public synchronized Map<Key,Value> snapshot(){
        // Shallow copy: the keys and values are shared with the cache, and later cache changes do
        // not affect the copy.
        return new HashMap<Key,Value>(cacheMap);
    }

    /**
     * Remove the least used item.
     */
    public final void evictLeastUsed(){
        // The minimum under Entry.compareTo has the fewest hits, and ties go to the oldest access.
        // With hits 3, 1 and 1 at times 5, 7 and 9, the entry at time 7 goes.
        Entry res = Collections.min(accessTimes.values());
        cacheMap.remove(res.key);
        accessTimes.remove(res.key);
    }

    /**
     * The key must already have an Entry. Callers pass only keys that are present in cacheMap.
     */
    public final void markUsed(Key key){
        Entry entry = accessTimes.get(key);
        entry.hitCount++;
        entry.lastAccess = System.nanoTime();
    }

    public final class Entry implements Comparable<Entry> {

        public final Key key;
        public int hitCount;
        public long lastAccess;

        public Entry(Key key, int hitCount, long lastAccess) {
            this.key = key;
            this.hitCount = hitCount;
            this.lastAccess = lastAccess;
        }

        /**
         * Frequency is the most important metric, the more times something has been
         * used.
         *
         * @param entry the entry to compare to
         * @return an order int
         */
        @Override
        public int compareTo(Entry entry) {
            // Ascending order: fewer hits first, then earlier lastAccess first.
            int val = compareInts(hitCount, entry.hitCount);
            return val == 0
                    ? compareLongs(lastAccess, entry.lastAccess)
                    : val;
        }

        public final int compareInts(int a, int b) {
            return (a < b)
                    ? -1
                    : (a == b ? 0 : 1);
        }

        public final int compareLongs(long a, long b) {
            return (a < b)
                    ? -1
                    : (a == b ? 0 : 1);
        }
    }
}
