package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Model of the shelf's "new chapters" check (BookUpdateChecker): the books and magazines whose
 * updates are asked for.
 */
public final class BookUpdateModel {

    private BookUpdateModel() {
    }

    /**
     * One shelf entry in an update check: the shelf book id, where its updates come from, the
     * latest volume/chapter number the server reported (vId) and per-source extras such as the
     * magazine id ("magicId").
     */
    public static class UpdateItem {

        /** Where an entry's updates come from: a magazine or an EBK3 book. */
        public enum SourceType {
            MAGIC, EBK3
        }

        public int bookId;
        public int vId;
        public SourceType sourceType;
        public final Map<String, Integer> extras = new HashMap<String, Integer>();

        public void put(String key, int value) {
            extras.put(key, value);
        }

        /** The stored extra, or -1 when the key was never put (e.g. a magazine without an id). */
        public int getInt(String key) {
            Integer value = extras.get(key);
            return value == null ? -1 : value;
        }
    }
}
