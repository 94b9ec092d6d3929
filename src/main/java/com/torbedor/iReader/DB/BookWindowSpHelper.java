package com.torbedor.iReader.DB;

/**
 * Settings of the shelf's book windows and update counts (its own preferences file): which
 * recommendation windows were shown, last show times, new-chapter counts by book.
 */
public class BookWindowSpHelper extends SPHelper {

    private static volatile BookWindowSpHelper sInstance;

    private BookWindowSpHelper() {
        super("com.torbedor.iReader_book_window");
    }

    public static BookWindowSpHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookWindowSpHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookWindowSpHelper();
                }
            }
        }
        return sInstance;
    }

    public void putInt(String key, int value) {
        setInt(key, value);
    }
}
