/*
 * Refreshes the fragment's selection whenever BookShelfManager reports a count change; the count
 * value itself is not used.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfSelectionListener implements BookShelfManager.CountListener {

    public final BookShelfFragment shelfFragment;

    public ShelfSelectionListener(BookShelfFragment obj) {
        shelfFragment = obj;
    }

    @Override
    public void onCountChanged(int count) {
        shelfFragment.refreshSelection();
    }
}
