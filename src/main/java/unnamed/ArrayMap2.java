/*
 * Exposes an array-backed SimpleArrayMap through the java.util.Map interface. Storage stays in the
 * inherited mSize and mArray, where entry i keeps its key at slot 2i and its value at slot 2i+1.
 * One lazily built MapCollections adapter turns that layout into the entrySet, keySet and values
 * views. Writes made through those views come back to this map's own put, setValueAt, removeAt and
 * clear, so the views and the map always share one store.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * {@link Map} view over an array-backed map; the entry, key and value collections
 * are created lazily on first use.
 */
public class ArrayMap2<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    public MapCollections<K, V> collections;

    public ArrayMap2() {
    }
    

    /**
     * Builds the adapter on the first call and reuses it on every later call; the check and
     * assignment are not synchronized. The adapter reads mSize and mArray live on each call, so
     * the views always reflect the current contents.
     */
    public final MapCollections<K, V> getCollections() {
        if (collections == null) {
            collections = new MapCollections<K, V>() {
                @Override
                public int colGetSize() {
                    return mSize;
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // Keys and values are interleaved, so entry index 3 with offset 0 reads its
                    // key at mArray[6], and with offset 1 reads its value at mArray[7].
                    return mArray[(index << 1) + offset];
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return ArrayMap2.this.indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return ArrayMap2.this.indexOfValue(value);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayMap2.this;
                }

                @Override
                public void colPut(K key, V value) {
                    put(key, value);
                }

                @Override
                public V colSetValue(int index, V value) {
                    return ArrayMap2.this.setValueAt(index, value);
                }

                @Override
                public void colRemoveAt(int index) {
                    ArrayMap2.this.removeAt(index);
                }

                @Override
                public void colClear() {
                    clear();
                }
            };
        }
        return collections;
    }



    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }


    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows storage once, for the current size plus every incoming entry. Duplicate keys leave
        // the final size below that estimate, so some capacity may go unused.
        ensureCapacity(mSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        return getCollections().getValues();
    }

}
