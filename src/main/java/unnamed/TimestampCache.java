/*
 * Records, per key, when an entry was first seen at its current version, so callers can ask how
 * long it has gone unchanged. Keys join two 16-bit values chosen by the entry's kind. refreshAll
 * rebuilds the shared map from a full list at most once a minute, carrying old timestamps across.
 * updateAndGetDuration updates one entry and returns its age in seconds. clear drops all entries
 * and resets the throttle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class TimestampCache {

    public long lastRefreshTime = 0;
    public HashMap<Long, CacheEntry> entries = new HashMap<Long, CacheEntry>();

    /**
     * Bits 0-15 hold id and bits 32-47 hold context; higher bits are dropped. For example,
     * makeKey(3, 5) = 3 * 2^32 + 5 = 12884901893, and makeKey(65537, 1) equals makeKey(1, 1).
     */
    public static long makeKey(int context, int id) {
        return ((id & 0xffffL) | ((context & 0xffffL) << 32));
    }

    public final void clear() {
        entries.clear();
        lastRefreshTime = 0;
    }

    public final void refreshAll(final ArrayList<? extends CacheEntry> items) {
        if (items == null) {
            return;
        }

        final long now = TimeUtils2.nowMillis();
        // After a refresh, further calls within 60000 ms return without changes. A lastRefreshTime
        // of 0 means no refresh has happened yet.
        if (lastRefreshTime > 0 && now - lastRefreshTime < 60000) {
            return;
        }

        HashMap<Long, CacheEntry> entries = this.entries;
        CacheEntry entry;
        // entries of another kind reuse the key computed last
        long key = 0;
        final int N = items.size();
        for (int i = 0; i < N; ++i) {
            entry = items.get(i);
            if (!entry.valid) {
                continue;
            }

            switch (entry.kind) {
                case 1:
                    key = makeKey(entry.keyA, entry.keyB);
                    break;
                case 2:
                    key = makeKey(entry.idA, entry.idB);
                    break;
                case 3:
                case 4:
                    key = makeKey(entry.keyA, entry.keyB);
                    break;
            }

            CacheEntry old = entries.get(key);
            // Items with no earlier match keep whatever timestamp they already carry.
            if (old == null) {
                continue;
            }

            // A matching version keeps the first-seen time, while a new version restarts it at
            // now.
            if (old.version == entry.version) {
                entry.timestamp = old.timestamp;
            } else {
                entry.timestamp = now;
            }
        }

        // The second pass rebuilds the map from valid items only, so keys absent from items are
        // forgotten.
        entries.clear();
        for (int i = 0; i < N; ++i) {
            entry = items.get(i);
            if (!entry.valid) {
                continue;
            }

            switch (entry.kind) {
                case 1:
                    key = makeKey(entry.keyA, entry.keyB);
                    break;
                case 2:
                    key = makeKey(entry.idA, entry.idB);
                    break;
                case 3:
                case 4:
                    key = makeKey(entry.keyA, entry.keyB);
                    break;
            }
            entries.put(key, entry);
        }
        lastRefreshTime = now;
    }

    public final long updateAndGetDuration(final CacheEntry entry) {
        long duration = 0;
        // Null or invalid entries are not stored and give 0.
        if (entry == null || !entry.valid) {
            return duration;
        }

        HashMap<Long, CacheEntry> entries = this.entries;
        long key = 0;
        switch (entry.kind) {
            case 1:
                key = makeKey(entry.keyA, entry.keyB);
                break;
            case 2:
                key = makeKey(entry.idA, entry.idB);
                break;
            case 3:
            case 4:
                key = makeKey(entry.keyA, entry.keyB);
                break;
        }

        CacheEntry old = entries.get(key);
        // A new key or a changed version restarts the clock, and the method returns 0.
        if (old == null) {
            entry.timestamp = TimeUtils2.nowMillis();
            entries.put(key, entry);
        } else if (old.version != entry.version) {
            entry.timestamp = TimeUtils2.nowMillis();
            entries.put(key, entry);
        } else {
            entry.timestamp = old.timestamp;
            entries.put(key, entry);
            // Whole seconds since first seen at this version: for example, 65500 ms gives 65.
            duration = (TimeUtils2.nowMillis() - old.timestamp) / 1000;
        }
        return duration;
    }
}
