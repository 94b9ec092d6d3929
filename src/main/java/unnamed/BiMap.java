/*
 * Keeps two HashMaps mirrored so a pair can be looked up from either side. put first removes any
 * pair that uses the same key or the same value, so one key maps to one value and back.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way map in which both keys and values are unique.
 */
public class BiMap<TKey, TValue> {
    public Map<TKey, TValue> keyToValue = new HashMap<>();
    public Map<TValue, TKey> valueToKey = new HashMap<>();

    public void put(TKey key, TValue value) {
        // Example: with a→1 and b→2 stored, put(a, 2) removes a→1 and b→2, then stores a→2 in both
        // directions.
        removeByKey(key);
        removeByValue(value);
        keyToValue.put(key, value);
        valueToKey.put(value, key);
    }

    public TKey getKey(TValue value) {
        return valueToKey.get(value);
    }

    public TValue getValue(TKey key) {
        return keyToValue.get(key);
    }

    public void removeByKey(TKey key) {
        if (this.getValue(key) != null) {
            valueToKey.remove(this.getValue(key));
        }
        keyToValue.remove(key);
    }

    public void removeByValue(TValue value) {
        if (this.getKey(value) != null) {
            keyToValue.remove(this.getKey(value));
        }
        valueToKey.remove(value);
    }
}
