package unnamed;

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

    /** The prefetch task for the doc id, or null when none is kept. */
    public NewsCardTask getTask(String docId) {
        return docId == null ? null : tasks.get(docId);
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
