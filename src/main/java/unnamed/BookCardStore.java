package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Keeps each book's card data in its own preferences file, one entry per book, keyed by the book
 * id. When books are cleared off the shelf (BookShelfCleanThread), their entries go with them.
 */
public class BookCardStore extends SPHelper {

    private static volatile BookCardStore sInstance;

    private BookCardStore() {
        super("com.torbedor.iReader_book_card");
    }

    public static BookCardStore getInstance() {
        if (sInstance == null) {
            synchronized (BookCardStore.class) {
                if (sInstance == null) {
                    sInstance = new BookCardStore();
                }
            }
        }
        return sInstance;
    }

    /** Drops the cards of the books in bookIds, comma-separated ids such as "12,34". */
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
