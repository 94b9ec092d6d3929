/*
 * A process-wide LRU cache of DataBundle values keyed by string, created on first use with room
 * for 20 entries and a 0.75 load factor.
 */
package unnamed;

import com.wellatro.chameleon.cache.BaseLRUCache;

public class DataBundleCache extends BaseLRUCache<String, DataBundle> {
    public volatile static DataBundleCache instance = null;

    public static DataBundleCache getInstance() {
        // instance is volatile so the double-checked lock publishes a fully built cache. The lock
        // is taken on DataBundle.class.
        if (instance == null) {
            //双重检查锁定，进行新建对象的加锁操作
            synchronized (DataBundle.class) {
                if (instance == null) {
                    instance = new DataBundleCache(20);
                }
            }

        }
        return instance;
    }

    public DataBundleCache(int maxSize) {
        super(maxSize, 0.75F);
    }

}
