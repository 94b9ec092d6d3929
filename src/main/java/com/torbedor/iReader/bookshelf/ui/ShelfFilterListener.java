/*
 * Forwards each filter text to BookShelfFragment.filterBooks for the fragment it was built with.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.ShelfFilterCallback;

public class ShelfFilterListener implements ShelfFilterCallback {

    public final BookShelfFragment shelfFragment;

    public ShelfFilterListener(BookShelfFragment obj) {
        shelfFragment = obj;
    }

    @Override
    public void onFilter(String filterText) {
        BookShelfFragment.filterBooks(shelfFragment, filterText);
    }
}
