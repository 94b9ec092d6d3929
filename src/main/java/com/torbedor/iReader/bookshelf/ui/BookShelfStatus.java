package com.torbedor.iReader.bookshelf.ui;

/**
 * Whether the shelf's contents changed since the shelf last showed them (set when books are put
 * on it in the background, e.g. by the internal-books import).
 */
public final class BookShelfStatus {

    private static volatile boolean sChanged;

    private BookShelfStatus() {
    }

    public static void setChanged(boolean changed) {
        sChanged = changed;
    }

    public static boolean isChanged() {
        return sChanged;
    }
}
