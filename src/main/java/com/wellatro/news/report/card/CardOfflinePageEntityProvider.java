/*
 * Keeps one lazily created shared cache of channel snapshots by key, limited to 20 entries. The
 * map uses access order, so each get moves its entry to the newest end. Both put and get lock the
 * instance, because access-ordered reads also change the map.
 */
package com.wellatro.news.report.card;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ChannelSnapshot;

/**
 * 按访问顺序缓存最近使用的 20 个页面实体.
 */
public class CardOfflinePageEntityProvider {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    public volatile static CardOfflinePageEntityProvider sInstance;

    /**
     * After each put, the entry read or written longest ago is dropped once size passes 20; adding
     * a 21st key evicts it.
     */
    public Map<String, ChannelSnapshot> pageEntityCache = new LinkedHashMap<String, ChannelSnapshot>(27, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 20;
        }
    };

    public static CardOfflinePageEntityProvider getInstance() {
        if (sInstance == null) {
            synchronized (CardOfflinePageEntityProvider.class) {
                if (sInstance == null) {
                    sInstance = new CardOfflinePageEntityProvider();
                }
            }
        }
        return sInstance;
    }

    public synchronized void putEntity(String cacheKey, ChannelSnapshot pageEntity) {
        pageEntityCache.put(cacheKey, pageEntity);
    }

    public synchronized ChannelSnapshot getEntity(String cacheKey) {
        return pageEntityCache.get(cacheKey);
    }
}
