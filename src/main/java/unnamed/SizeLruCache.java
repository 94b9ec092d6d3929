package unnamed;

import java.util.AbstractSequentialList;
import java.util.LinkedList;

/**
 * Keeps at most 20 position-to-size pairs in write order, evicting the least recently written.
 * Lookups scan linearly.
 */
public class SizeLruCache {

    public static volatile SizeLruCache instance;
    public AbstractSequentialList<Entry> entries = new LinkedList<>();

    public static SizeLruCache getInstance() {
        if (instance == null) {
            synchronized (SizeLruCache.class) {
                if (instance == null) {
                    instance = new SizeLruCache();
                }
            }
        }
        return instance;
    }

    /**
     * Record size for position if valid; a size of 0 or less removes the entry.
     */
    public void putSize(int pos, int size) {
        Entry entry = null;
        // Find existing entry
        for (Entry e : entries) {
            if (e.key == pos) {
                entry = e;
                break;
            }
        }
        // remove existing entry so it can be re-added at the end
        if (entry != null) {
            entries.remove(entry);
        }
        // The old entry was already removed, so a size of 0 or less deletes the position.
        if (size <= 0) {
            return;
        }
        // create a new entry or update the existing one
        if (entry == null) {
            entry = new Entry(pos, size);
            entries.add(entry);
        } else {
            entry.value = size;
            entries.add(entry);
        }
        // evict oldest when exceeding capacity
        if (entries.size() == 21) {
            entries.remove(0);
        }
    }

    /**
     * Lookup size via position key.
     *
     * @return cached value or 0 when missing
     */
    public int getSize(int pos) {
        for (Entry e : entries) {
            if (e.key == pos) {
                return e.value;
            }
        }
        // Non-positive sizes are never stored, so 0 always means the position is absent.
        return 0;
    }

    public class Entry {
        public int key;
        public int value;

        public Entry(int key, int value) {
            this.key = key;
            this.value = value;
        }
    }

}
