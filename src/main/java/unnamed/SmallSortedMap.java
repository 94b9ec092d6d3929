/*
 * Keeps a map sorted by key in two tiers: a list of at most maxArraySize entries in key order,
 * searched by binary search, and a TreeMap for the keys beyond it. Every list key is smaller than
 * every overflow key, and the list is full whenever the overflow map has entries. put keeps this
 * by evicting the list's last entry, and removeAt keeps it by refilling from the overflow's
 * smallest entry. Both tiers start as shared empty collections and are swapped for real ones on
 * first write. After makeImmutable, every write path throws through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public final int maxArraySize;
    public Map<K, V> overflowMap;
    public List<SmallSortedMap<K, V>.Entry> entryList;
    /**
     * Created lazily by entrySet. EntrySet has no state of its own, so if two threads each create
     * one, both get equivalent views.
     */
    public volatile SmallSortedMap<K, V>.EntrySet entrySetCache;
    public boolean immutable;

    public SmallSortedMap(int arraySize) {
        this.maxArraySize = arraySize;
        this.entryList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
    }

    /**
     * Builds a map for field descriptors whose makeImmutable also wraps the list value of each
     * repeated field in an unmodifiable list, in both tiers. The wrapping runs before
     * super.makeImmutable because setValue throws once the map is frozen.
     */
    public static <FieldDescriptorType extends FieldSet.FieldDescriptor<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> newFieldDescriptorMap(int arraySize) {
        return new SmallSortedMap<FieldDescriptorType, Object>(arraySize) {
            @Override
            public void makeImmutable() {
                if (!isImmutable()) {
                    // Ensure mutable list entries are made immutable.
                    for (int i = 0; i < getEntryCount(); i++) {
                        Map.Entry<FieldDescriptorType, Object> entry = getEntry(i);
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                    // Ensure mutable list entries in the overflow map are made
                    // immutable.
                    for (Map.Entry<FieldDescriptorType, Object> entry :
                            this.iterableEntries()) {
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                }
                super.makeImmutable();
            }
        };
    }

    public void makeImmutable() {
        if (!this.immutable) {
            // Only the overflow map is wrapped. The list and its entries remain ordinary objects,
            // but their writes go through checkMutable, which now throws.
            this.overflowMap =
                    this.overflowMap.isEmpty()
                            ? Collections.<K, V>emptyMap()
                            : Collections.unmodifiableMap(this.overflowMap);
            this.immutable = true;
        }
    }

    public boolean isImmutable() {
        return this.immutable;
    }

    public int getEntryCount() {
        return this.entryList.size();
    }

    public Map.Entry<K, V> getEntry(int index) {
        return this.entryList.get(index);
    }

    public int size() {
        return this.entryList.size() + this.overflowMap.size();
    }

    public boolean containsKey(Object o) {
        // The key is cast to Comparable, so a key of another type throws ClassCastException. The
        // list is searched first, and the overflow map only on a miss.
        Comparable key = (Comparable) o;
        return this.findIndex((K) key) >= 0 || this.overflowMap.containsKey(key);
    }

    public V get(Object o) {
        Comparable key = (Comparable) o;
        int index = this.findIndex((K) key);
        return index >= 0
                ? this.entryList.get(index).getValue()
                : this.overflowMap.get(key);
    }

    public V put(K key, V value) {
        this.checkMutable();
        int index = this.findIndex(key);
        if (index >= 0) {
            // A key already in the list keeps its slot and gets the new value. A key already in
            // the overflow map is larger than every list key, so findIndex reports insertion at
            // the list's end, and the TreeMap put below replaces its value.
            return this.entryList.get(index).setValue(value);
        } else {
            this.ensureArrayList();
            // If we'd overfill the array with the insertion, flush the last
            // entry.
            int insertionIndex = -(index + 1);
            // Example with maxArraySize 2 and keys 1 and 3 in the list: putting 5 gives insertion
            // index 2 and goes to the overflow map. Putting 2 gives index 1, so 3 is evicted to
            // the overflow map and the list becomes 1, 2.
            if (insertionIndex >= this.maxArraySize) {
                return this.getOverflowSortedMap().put(key, value);
            }
            if (this.entryList.size() == this.maxArraySize) {
                SmallSortedMap<K, V>.Entry lastEntry = this.entryList.remove(this.maxArraySize - 1);
                this.getOverflowSortedMap().put(lastEntry.getKey(), lastEntry.getValue());
            }
            this.entryList.add(insertionIndex, new Entry(key, value));
            return null;
        }
    }

    public void clear() {
        this.checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    public V remove(Object o) {
        this.checkMutable();
        Comparable key = (Comparable) o;
        int index = this.findIndex((K) key);
        if (index >= 0) {
            return this.removeAt(index);
        } else {
            // An empty overflow map is left untouched. Removing from the overflow map never
            // shrinks the list, so the list stays full.
            return this.overflowMap.isEmpty() ? null : this.overflowMap.remove(key);
        }
    }

    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySet();
        }
        return this.entrySetCache;
    }

    /**
     * Returns an iterable over only the entries stored in the overflow map.
     */
    public Iterable<Map.Entry<K, V>> iterableEntries() {
        return (this.overflowMap.isEmpty())
                ? EmptyIterators.<Map.Entry<K, V>>getEmptyIterable()
                : this.overflowMap.entrySet();
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final V removeAt(int index) {
        this.checkMutable();
        // When the overflow map has entries, its smallest one moves to the end of the list, which
        // keeps the list sorted and full.
        V removed = this.entryList.remove(index).getValue();
        if (!this.overflowMap.isEmpty()) {
            Iterator<Map.Entry<K, V>> iterator = this.getOverflowSortedMap().entrySet().iterator();
            this.entryList.add(new Entry(iterator.next()));
            iterator.remove();
        }
        return removed;
    }

    /**
     * Returns the key's index, or minus one minus the insertion point. The last key is checked
     * first, so appends cost one comparison. Example with keys 10, 20, 30: key 25 is below 30, the
     * search ends with lo at 2 and returns -3, meaning insert at 2. Key 40 returns -(2+2) = -4,
     * meaning insert at 3.
     */
    public final int findIndex(K key) {
        // Optimize for the common case where the key is at the end. Careful with
        // empty array.
        int lo = 0;
        int hi = this.entryList.size() - 1;
        if (hi >= 0) {
            int cmp = key.compareTo(this.entryList.get(hi).getKey());
            if (cmp > 0) {
                return -(hi + 2); // Insert point is after "hi"
            } else if (cmp == 0) {
                return hi;
            }
        } else {
            // An empty list returns -1, which means insert at 0.
            return -1;
        }

        // Perform the binary search.
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            int cmp = key.compareTo(this.entryList.get(mid).getKey());
            if (cmp < 0) {
                hi = mid - 1;
            } else if (cmp > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        return -(lo + 1);
    }

    public final SortedMap<K, V> getOverflowSortedMap() {
        this.checkMutable();
        // Replaces the shared empty map with a TreeMap on first write. The cast below holds
        // because, while the map is mutable, any non-empty overflow map is that TreeMap.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            this.overflowMap = new TreeMap();
        }
        return (SortedMap<K, V>) this.overflowMap;
    }

    public final void ensureArrayList() {
        this.checkMutable();
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            // Sized to maxArraySize, a size the list never exceeds.
            this.entryList = new ArrayList<Entry>(maxArraySize);
        }
    }

    /**
     * Shared iterator and iterable with nothing in them, used when the overflow map is empty.
     */
    public static class EmptyIterators {
        public static final Iterator DEFAULT_ITERATOR = new Iterator() {
            public boolean hasNext() {
                return false;
            }

            public Object next() {
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };

        public static final Iterable DEFAULT_ITERABLE = new Iterable() {
            public Iterator iterator() {
                return EmptyIterators.getEmptyIterator();
            }
        };

        public static Iterator getEmptyIterator() {
            return DEFAULT_ITERATOR;
        }

        public static <T> Iterable<T> getEmptyIterable() {
            return DEFAULT_ITERABLE;
        }
    }

    /**
     * An entry of the list. The key is fixed, and value writes check mutability. equals and
     * hashCode follow the Map.Entry rules, so an Entry equals any entry with equal key and value.
     */
    public class Entry implements Map.Entry<K, V>, Comparable<SmallSortedMap<K, V>.Entry> {
        public final K key;
        public V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public Entry(Map.Entry<K, V> copy) {
            this(copy.getKey(), copy.getValue());
        }

        public K getKey() {
            return this.key;
        }

        public V getValue() {
            return this.value;
        }

        public int compareTo(SmallSortedMap<K, V>.Entry other) {
            return this.getKey().compareTo(other.getKey());
        }

        public V setValue(V newValue) {
            SmallSortedMap.this.checkMutable();
            V oldValue = this.value;
            this.value = newValue;
            return oldValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
                return this.objectsEqual(this.key, other.getKey()) &&
                        this.objectsEqual(this.value, other.getValue());
            }
        }

        public int hashCode() {
            return (this.key == null ? 0 : this.key.hashCode()) ^
                    (this.value != null ? this.value.hashCode() : 0);
        }

        public String toString() {
            return this.key + "=" + this.value;
        }

        public final boolean objectsEqual(Object a, Object b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    /**
     * Walks the list in order, then the overflow map in its sorted order, so entries come out in
     * ascending key order.
     */
    public class EntryIterator implements Iterator<Map.Entry<K, V>> {
        public int pos;
        public boolean nextCalledBeforeRemove;
        public Iterator<Map.Entry<K, V>> lazyOverflowIterator;

        public EntryIterator() {
            this.pos = -1;
        }

        public boolean hasNext() {
            return (this.pos + 1 < SmallSortedMap.this.entryList.size()) ||
                    this.getOverflowIterator().hasNext();
        }

        public Map.Entry<K, V> next() {
            this.nextCalledBeforeRemove = true;
            // Always increment pos so that we know whether the last returned value was
            // from the array
            // or the iterator.
            if (++this.pos < SmallSortedMap.this.entryList.size()) {
                return SmallSortedMap.this.entryList.get(this.pos);
            }
            return this.getOverflowIterator().next();
        }

        public void remove() {
            if (!this.nextCalledBeforeRemove) {
                throw new IllegalStateException("remove() was called before next()");
            }
            this.nextCalledBeforeRemove = false;
            SmallSortedMap.this.checkMutable();
            if (this.pos < SmallSortedMap.this.entryList.size()) {
                // pos is stepped back after the removal, so the next call returns the entry that
                // shifted into this slot, including one pulled up from the overflow map.
                SmallSortedMap.this.removeAt(this.pos--);
            } else {
                this.getOverflowIterator().remove();
            }
        }

        /**
         * Lazily creates the iterator over the overflow entries when required.
         */
        public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
            if (this.lazyOverflowIterator == null) {
                this.lazyOverflowIterator = SmallSortedMap.this.overflowMap.entrySet().iterator();
            }
            return this.lazyOverflowIterator;
        }
    }

    public class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        public EntrySet() {
        }

        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        public int size() {
            return SmallSortedMap.this.size();
        }

        /**
         * Compares the stored value by identity or equals. A mapping to null therefore also
         * matches a key that is missing, since get returns null for it.
         */
        public boolean contains(Object o) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            V existing = SmallSortedMap.this.get(entry.getKey());
            Object value = entry.getValue();
            return existing == value || (existing != null && existing.equals(value));
        }

        /**
         * Puts only when this exact mapping is absent; true means the map changed.
         */
        public boolean add(Map.Entry<K, V> entry) {
            if (!this.contains(entry)) {
                SmallSortedMap.this.put(entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }

        public boolean remove(Object o) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            if (this.contains(entry)) {
                SmallSortedMap.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        public void clear() {
            SmallSortedMap.this.clear();
        }
    }
}
