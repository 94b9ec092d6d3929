/*
 * Keeps refresh snapshots for the whole process, each holding a RefreshData and two card lists,
 * under int handles. add hands out a handle, get reads a snapshot without removing it, and take
 * reads the snapshot and removes it.
 */
package unnamed;

import android.util.SparseArray;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

public class RefreshDataCache {
    public SparseArray<CachedData> cache;

    public RefreshDataCache() {
        cache = new SparseArray<>();
    }

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    public volatile static RefreshDataCache instance;

    public static RefreshDataCache getInstance() {
        if (instance == null) {
            synchronized (RefreshDataCache.class) {
                if (instance == null) {
                    instance = new RefreshDataCache();
                }
            }
        }
        return instance;
    }

    public CachedData get(int index) {
        return cache.get(index);
    }

    public CachedData take(int index) {
        CachedData data = cache.get(index);
        cache.remove(index);
        return data;
    }

    public int add(CachedData data) {
        // keys are sorted ascending, so the next free index is one past the largest key
        int size = cache.size();
        // Example: with keys 0 and 3 stored, the next handle is 4; once the entry under the
        // largest key is taken, that number can be handed out again.
        int insertIndex = size == 0 ? 0 : cache.keyAt(size - 1) + 1;
        cache.put(insertIndex, data);
        return insertIndex;
    }

    public static class CachedData {
        public RefreshData refreshData;
        public List<Card> cards;
        public List<Card> pendingCards;
    }
}
