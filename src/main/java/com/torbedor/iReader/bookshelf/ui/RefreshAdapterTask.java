/*
 * Runnable that lets the sync manager reload if it needs to, reloads the fragment's shelf items,
 * then notifies the adapter so the grid redraws; it skips the notify when no adapter exists yet.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.BookshelfSyncManager;

public class RefreshAdapterTask implements Runnable {

    public final BookShelfFragment fragment;

    public RefreshAdapterTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookshelfSyncManager.getInstance().reloadIfNeeded();
        BookShelfFragment.reloadShelfItems(fragment);
        if (BookShelfFragment.getShelfAdapter(fragment) != null) {
            BookShelfFragment.getShelfAdapter(fragment).notifyDataSetChanged();
        }
    }
}
