/*
 * Tracks, for two independent sets of items keyed by time, how long ago each item's count last
 * changed. An update builds the new map into a spare array from the old one and then swaps the two
 * under that set's lock. A reader holding the same lock therefore sees either the whole old set or
 * the whole new one. Ages come back in seconds, signed by whether the count changed.
 */
package unnamed;

import android.os.SystemClock;
import android.util.LongSparseArray;

import java.util.List;

public final class ItemAgeTracker {
    public static volatile ItemAgeTracker mInstance = null;
    public static Object sLockObject = new Object();


    /**
     * Double-checked locking on a volatile field, so at most one instance is created even when
     * threads race.
     */
    public static ItemAgeTracker getInstance() {
        if (mInstance == null) {
            synchronized (sLockObject) {
                if (mInstance == null) {
                    mInstance = new ItemAgeTracker();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns 0 for an unknown item; otherwise the age is clamped to 1..32767 seconds and is
     * positive if the count changed and negative if not. For example, 2500 ms gives 2 or -2, and
     * 200 ms gives 1 or -1.
     */
    public static short getAgeSeconds(LongSparseArray<Record> cache, long itemAddr) {
        synchronized (cache) {
            Record record = cache.get(itemAddr);
            if (record == null) {
                return 0;
            }
            long age = (SystemClock.elapsedRealtime() - record.timestamp) / 1000;
            age = Math.max(1, Math.min(Short.MAX_VALUE, age));
            return (short) (record.changed ? age : -age);
        }
    }

    /**
     * On the first fill every item is stored as unchanged and stamped now. After that, a new key
     * or a changed count stamps now and marks the record changed, while an equal count carries the
     * old record over untouched. Keys missing from newData are dropped, and a duplicate key keeps
     * the last entry.
     */
    public static void updateTimestamps(List<TimedCounter> newData, LongSparseArray<Record> oldData,
                                        LongSparseArray<Record> newSet) {
        long now = SystemClock.elapsedRealtime();

        int oSize = oldData.size();
        if (oSize == 0) {
            for (TimedCounter data : newData) {
                Record record = new Record();
                record.value = data.getCount();
                record.timestamp = now;
                record.changed = false;
                newSet.put(data.getTimeMillis(), record);
            }
            return;
        }

        for (TimedCounter data : newData) {
            long timeMillis = data.getTimeMillis();
            boolean assigned = false;
            final Record record = oldData.get(timeMillis);

            if (record == null) {
                Record nr = new Record();
                nr.value = data.getCount();
                nr.timestamp = now;
                nr.changed = true;
                newSet.put(timeMillis, nr);
                assigned = true;
            } else {
                // The old record is updated in place and moved into the new set; the old set is
                // cleared right after the swap.
                if (record.value != data.getCount()) {
                    record.value = data.getCount();
                    record.timestamp = now;
                    record.changed = true;
                    newSet.put(timeMillis, record);
                    assigned = true;
                }
            }
            if (!assigned) {
                // 保留原来的数据
                newSet.put(timeMillis, record);
            }
        }
    }

    public LongSparseArray<Record> setA = new LongSparseArray<>();
    public LongSparseArray<Record> spareA = new LongSparseArray<>();
    public Object lockA = new Object();
    public LongSparseArray<Record> setB = new LongSparseArray<>();
    public LongSparseArray<Record> spareB = new LongSparseArray<>();
    public Object lockB = new Object();

    public final short getAgeInSetA(long itemAddr) {
        synchronized (lockA) {
            return getAgeSeconds(setA, itemAddr);
        }
    }

    public final void updateSetA(List<TimedCounter> newData) {
        // An empty update returns early, so the current set is kept instead of being wiped.
        if (newData.isEmpty()) return;

        synchronized (lockA) {
            // The spare must be empty on entry, which the clear after each swap guarantees.
            updateTimestamps(newData, setA, spareA);
            LongSparseArray<Record> t = setA;
            setA = spareA;
            spareA = t;
            // Clearing the spare drops only its references, because records carried over are also
            // held by the new set.
            spareA.clear();
        }

    }

    public final short getAgeInSetB(long itemAddr) {
        synchronized (lockB) {
            return getAgeSeconds(setB, itemAddr);
        }
    }


    public final void updateSetB(List<TimedCounter> newData) {
        if (newData.isEmpty()) return;
        synchronized (lockB) {
            updateTimestamps(newData, setB, spareB);
            LongSparseArray<Record> t = setB;
            setB = spareB;
            spareB = t;
            spareB.clear();
        }
    }

    public static final class Record {
        public int value;
        public long timestamp;
        public boolean changed;
    }
}
