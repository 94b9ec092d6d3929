/*
 * Keeps a process-wide cache mapping string ids to RefreshData, bounded by access order so the
 * least recently read or written entry is dropped once a 21st is added. getInstance lazily creates
 * the shared instance with double-checked locking on the volatile field.
 */
package com.wellatro.news.ui.newslist.newstructure.common;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.LinkedHashMap;
import java.util.Map;

public class RefreshDataProvider {
    public static volatile RefreshDataProvider instance;
    public Map<String, RefreshData> recentData;

    public static RefreshDataProvider getInstance() {
        if (instance == null) {
            synchronized (RefreshDataProvider.class) {
                if (instance == null) {
                    instance = new RefreshDataProvider();
                }
            }
        }
        return instance;
    }

    public RefreshDataProvider() {
        // Access-ordered map that keeps only the 20 most recently used entries
        recentData = new LinkedHashMap<String, RefreshData>(27, 0.75f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry eldest) {
                return size() > 20;
            }
        };
    }

    public synchronized void putData(String id, RefreshData data) {
        recentData.put(id, data);
    }

    /**
     * Synchronized like putData because a get on this access-ordered map moves the entry to the
     * end, so even reads change the map's structure.
     */
    public synchronized RefreshData getData(String id) {
        return recentData.get(id);
    }
}
