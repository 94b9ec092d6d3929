package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps prefetched article tasks (NewsCardTask, keyed by doc id) until the article page takes
 * one up through getTask, or drops it with invalidate when its answer turned out unusable.
 */
public final class DocPrefetchManager {

    private static final DocPrefetchManager INSTANCE = new DocPrefetchManager();

    private final Map<String, NewsCardTask> tasks = new ConcurrentHashMap<>();

    /** Doc ids whose prefetch loaded but lacked the doc (true) or failed (false), last one kept. */
    private final Map<String, Boolean> invalidated = new ConcurrentHashMap<>();

    private DocPrefetchManager() {
    }

    public static DocPrefetchManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts, for each card of a freshly loaded list that allows it (Card.allowPrefetch), a
     * NewsCardTask for its article and keeps it under the doc id, unless one is kept already.
     */
    public void prefetch(List<Card> cards) {
        for (Card card : cards) {
            if (card == null || card.id == null || !card.allowPrefetch() || tasks.containsKey(card.id)) {
                continue;
            }
            NewsCardTask task = new NewsCardTask(null);
            task.setDocId(card.id);
            tasks.put(card.id, task);
            invalidated.remove(card.id);
            task.dispatch();
        }
    }

    /** The prefetch task for the doc id, or null when none is kept. */
    public NewsCardTask getTask(String docId) {
        return docId == null ? null : tasks.remove(docId);
    }

    /**
     * Drops the prefetch of the doc id; loaded tells whether it had loaded (but lacked the doc)
     * or had failed.
     */
    public void invalidate(String docId, boolean loaded) {
        if (docId == null) {
            return;
        }
        tasks.remove(docId);
        invalidated.put(docId, loaded);
    }
}
