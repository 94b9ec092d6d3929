/*
 * A process-wide map from string keys to objects, reached through a lazily created singleton.
 * Helper methods join and split keys at the first underscore.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache implements ActionListener3 {
    public static volatile ObjectCache instance;
    public Map<String, Object> cache = new HashMap<>();

    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (DataBundle.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public String extractBaseKey(String key) {
        // Keeps the part before the first underscore: "feed_12_a" gives "feed", and a key without
        // an underscore is returned whole.
        return key.indexOf("_") > -1 ? key.substring(0, key.indexOf("_")) : key;
    }

    public String composeKey(String key, String append) {
        return key + "_" + append;
    }

    @Override
    public void put(Object value, String key) {
        cache.put(key, value);
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
    }
}
