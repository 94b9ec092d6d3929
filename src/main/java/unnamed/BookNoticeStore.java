package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Keeps each book's notice data in its own preferences file, one entry per book, keyed by the book
 * id. When books are cleared off the shelf (BookShelfCleanThread), their entries go with them.
 */
public class BookNoticeStore extends SPHelper {

    private static volatile BookNoticeStore sInstance;

    private BookNoticeStore() {
        super("com.torbedor.iReader_book_notice");
    }

    public static BookNoticeStore getInstance() {
        if (sInstance == null) {
            synchronized (BookNoticeStore.class) {
                if (sInstance == null) {
                    sInstance = new BookNoticeStore();
                }
            }
        }
        return sInstance;
    }

    /** Drops the notices of the books in bookIds, comma-separated ids such as "12,34". */
    public void deleteByBookIds(String bookIds) {
        if (TextUtils.isEmpty(bookIds)) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        for (String id : bookIds.split(",")) {
            editor.remove(id.trim());
        }
        editor.apply();
    }
}
