package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the in-memory state of books, keyed by the book's file path, for the life of the process.
 * When a book is deleted or downloaded again (AddBookToShelfListener), its entry is dropped, so
 * a stale state is never handed out for the new copy at the same path.
 */
public class BookStateManager {

    private static final BookStateManager INSTANCE = new BookStateManager();

    private final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

    public static BookStateManager getInstance() {
        return INSTANCE;
    }

    /** The states by book path; safe to use from any thread. */
    public Map<String, Object> getCache() {
        return cache;
    }
}
