/*
 * Refreshable that answers every refresh request by reloading the fragment's bookshelf, always
 * passing true.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.Refreshable;

public class BookShelfRefreshListener implements Refreshable {
    public BookShelfRefreshListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.refreshBookShelf(true);
    }

    public final BookShelfFragment fragment;
}
