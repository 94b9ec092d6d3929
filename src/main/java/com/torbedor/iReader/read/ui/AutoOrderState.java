package com.torbedor.iReader.read.ui;

import android.util.SparseBooleanArray;

/**
 * The auto-buy choice (buy the next chapters without asking) per book id, as it was last made in
 * this run: from the fee page, from the server's answer or from the auto-buy settings list. The
 * reading screen reads it when it opens a book.
 */
public class AutoOrderState {

    private static final AutoOrderState INSTANCE = new AutoOrderState();

    private final SparseBooleanArray mAutoOrder = new SparseBooleanArray();

    public static AutoOrderState getInstance() {
        return INSTANCE;
    }

    public synchronized void update(int bookId, boolean autoOrder) {
        mAutoOrder.put(bookId, autoOrder);
    }

    /** Whether a choice was made for the book in this run. */
    public synchronized boolean has(int bookId) {
        return mAutoOrder.indexOfKey(bookId) >= 0;
    }

    public synchronized boolean isAutoOrder(int bookId) {
        return mAutoOrder.get(bookId, false);
    }
}
