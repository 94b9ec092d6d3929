/*
 * Decides whether a new scan result should replace the cached one, based on scan age, movement
 * since the last accepted input and key overlap. When it does, fillTopEntries rebuilds the shared
 * output list and the cache and last input are updated. Otherwise select returns null and nothing
 * changes. Callers receive the same output list each time, and it is overwritten on the next
 * change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchResultSelector
{
    /**
     * Null until the first accepted scan; while it is null, any recent non-empty scan is accepted.
     */
    public GpsLocation lastInput;
    public List<ScanEntry> cachedItems = new ArrayList<>();
    /**
     * Reused across calls: the list select returns is this instance, cleared and refilled whenever
     * a later scan is accepted.
     */
    public ArrayList<ScanEntry> output = new ArrayList<>();

    // Returns the refreshed top entries when a recent scan differs enough from the cached one, otherwise null.
    public final List<ScanEntry> select(final GpsLocation input, final List<ScanEntry> entries, final boolean enabled, final long scanTime, final long now) {
        boolean changed = false;
        // When enabled is false, changed stays false, so the call returns null and leaves all
        // state untouched.
        if (enabled) {
            int maxAge;
            // Speed at or above 10 shortens the allowed scan age from 3500 to 2000 in the units of
            // now and scanTime; a scanTime of 0 or less never counts as recent.
            if (input.speed >= 10.0f) {
                maxAge = 2000;
            }
            else {
                maxAge = 3500;
            }
            boolean recent;
            if (scanTime > 0L && now - scanTime < maxAge) {
                recent = true;
            }
            else {
                recent = false;
            }
            if (recent && entries != null && entries.size() > 0) {
                if (this.lastInput != null) {
                    // The allowed movement grows with speed: 200 above 10, 50 above 2, otherwise
                    // 10. For example, speed 5 with 60 moved counts as moved and forces a refresh.
                    float maxDistance = 10.0f;
                    if (input.speed > maxDistance) {
                        maxDistance = 200.0f;
                    }
                    else if (input.speed > 2.0f) {
                        maxDistance = 50.0f;
                    }
                    boolean moved;
                    if (input.distanceTo(lastInput) > maxDistance) {
                        moved = true;
                    }
                    else {
                        moved = false;
                    }
                    if (!moved) {
                        final List<ScanEntry> cachedItems = this.cachedItems;
                        boolean similar = false;
                        if (entries != null && cachedItems != null) {
                            final int size = entries.size();
                            final int size2 = cachedItems.size();
                            final int total = size + size2;
                            List<ScanEntry> smaller;
                            List<ScanEntry> larger;
                            // When both lists have equal size, entries is treated as the smaller
                            // one.
                            if (size > size2) {
                                smaller = cachedItems;
                                larger = entries;
                            }
                            else {
                                smaller = entries;
                                larger = cachedItems;
                            }
                            // Count the keys of the smaller list that also occur in the larger one.
                            final Map<Object, Integer> hashMap = new HashMap<Object, Integer>(larger.size());
                            for (final ScanEntry entry : larger) {
                                hashMap.put(entry.key, 1);
                            }
                            int matches = 0;
                            for (final ScanEntry entry : smaller) {
                                if (hashMap.get(entry.key) != null) {
                                    ++matches;
                                }
                            }
                            // Similar means matches is at least a quarter of the combined size.
                            // With 8 new and 8 cached entries, total 16 needs 4 matches; 3 matches
                            // marks the scan as changed. Duplicate keys in the smaller list are
                            // counted once each.
                            similar = (matches * 2.0 >= 0.5 * total);
                        }
                        changed = !similar;
                    }
                    else {
                        changed = true;
                    }
                }
                else {
                    changed = true;
                }
            }
        }
        // changed can only be true when entries is non-null and non-empty, so the addAll below
        // never receives null.
        if (changed) {
            this.fillTopEntries(this.output, entries);
            this.cachedItems.clear();
            // The cache keeps all accepted entries, not just the 40 kept in output, so later
            // overlap checks use the full list.
            this.cachedItems.addAll(entries);
            this.lastInput = input;
            return this.output;
        }
        return null;
    }

    // Keeps at most 40 entries, one per score, ordered by descending score.
    public final void fillTopEntries(final List<ScanEntry> target, final List<ScanEntry> source) {
        target.clear();
        if (source != null) {
            final ArrayList<ScanEntry> sorted = new ArrayList<ScanEntry>();
            final Map<Object, ScanEntry> hashMap = new HashMap<Object, ScanEntry>();
            for (int i = 0; i < source.size(); ++i) {
                final ScanEntry entry = source.get(i);
                // Keyed by score, so entries sharing a score collapse to the last one seen in
                // source order.
                hashMap.put(entry.score, entry);
            }
            // HashMap iteration order is arbitrary; the sort below is what fixes the final order.
            sorted.addAll(hashMap.values());
            Collections.sort(sorted, new ScoreComparator(this));
            final int size = sorted.size();
            final int limit = 40;
            int count = size;
            if (size > limit) {
                count = limit;
            }
            for (int j = 0; j < count; ++j) {
                target.add(sorted.get(j));
            }
        }
    }

}
