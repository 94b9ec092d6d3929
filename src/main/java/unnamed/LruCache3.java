/*
 * Size-bounded cache that evicts least recently used entries, measuring each value through the
 * subclass's sizeOf. The map runs in access order, so get and put move an entry to the end, and
 * eviction takes from the front. size is the running total of sizeOf over stored values and must
 * stay in step with the map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LruCache3 <T, Y> {
    public final LinkedHashMap<T, Y> lruMap = new LinkedHashMap<>(100, 0.75f, true);
    public int size = 0;
    public int maxSize;

    public LruCache3(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized int getSize() {
        return size;
    }

    public synchronized Y put(T key, Y item) {
        // An item at least as large as the whole cache is never stored. It is reported as evicted
        // at once, and any older value under that key stays.
        if (sizeOf(item) >= maxSize) {
            onEntryEvicted(key, item);
            return null;
        }

        final Y result = lruMap.put(key, item);
        // A null item adds nothing, and the size of any replaced value is subtracted; replacing a
        // size-3 value with a size-5 one raises size by 2.
        if (item != null) {
            size += sizeOf(item);
        }

        if (result != null) {
            size -= sizeOf(result);
        }

        trimToMaxSize();
        return result;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized Y get(T key) {
        return lruMap.get(key);
    }

    public synchronized void trimToSize(int trimSize) {
        // Each pass removes the eldest entry until the total fits. The loop stops early if the map
        // empties while size still counts above the target.
        while(size > trimSize) {
            if (!lruMap.entrySet().iterator().hasNext()) {
                break;
            }

            final Map.Entry<T, Y> entry = lruMap.entrySet().iterator().next();
            final Y removed = entry.getValue();
            size -= sizeOf(removed);
            final T key = entry.getKey();
            lruMap.remove(key);
            onEntryEvicted(key, removed);
        }
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public void onEntryEvicted(T key, Y value) {
    }

    public abstract int sizeOf(Y item);
}
