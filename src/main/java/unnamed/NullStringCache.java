/*
 * Cache that stores nothing: put discards the value and get returns null for every key.
 */
package unnamed;

public class NullStringCache implements StringKeyedMap {

    /**
     * @see StringKeyedMap
     */
    @Override
    public CacheValue get(String key) {
        return null;
    }

    /**
     * @see StringKeyedMap
     */
    @Override
    public void put(String key, CacheValue value) {
    }

}
