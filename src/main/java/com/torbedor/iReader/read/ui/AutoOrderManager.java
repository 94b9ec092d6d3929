package com.torbedor.iReader.read.ui;

/**
 * Hands a changed auto-buy choice on: it is kept in {@link AutoOrderState}, and when the book is
 * open in the reading screen its book item follows at once, so the next fee page asks no more.
 */
public class AutoOrderManager {

    private static final AutoOrderManager INSTANCE = new AutoOrderManager();

    public static AutoOrderManager getInstance() {
        return INSTANCE;
    }

    public void onAutoOrderChanged(int bookId, boolean autoOrder) {
        AutoOrderState.getInstance().update(bookId, autoOrder);
        BookBrowserFragment reading = BookBrowserFragment.getReading();
        if (reading != null && reading.mBook != null && reading.getBookId() == bookId) {
            reading.mBook.getBookItem().mAutoOrder = autoOrder ? 1 : 0;
        }
    }
}
