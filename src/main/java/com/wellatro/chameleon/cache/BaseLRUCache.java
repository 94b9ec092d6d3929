package com.wellatro.chameleon.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small least-recently-used cache of the template engine (DataBundleCache keeps parsed
 * templates in it): an access-ordered map that drops its least recently used entry once it
 * holds more than maxSize entries.
 */
public class BaseLRUCache<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public BaseLRUCache(int maxSize, float loadFactor) {
        super(maxSize + 1, loadFactor, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
