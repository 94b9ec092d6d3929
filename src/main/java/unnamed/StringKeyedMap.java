/*
 * Stores and looks up CacheValue entries by String key.
 */
package unnamed;

public interface StringKeyedMap {
    void put(String key, CacheValue property);

    CacheValue get(String key);
}
