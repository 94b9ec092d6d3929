/*
 * Cancels and clears any running cover animation first. It then marks the given position as
 * selected in the sync manager, with the refresh flag, and finally asks the fragment's adapter to
 * redraw.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.bookshelf.ui.AnimatedCover;
import unnamed.BookshelfSyncManager;

public class BookShelfRefreshTask implements Runnable {
    public BookShelfRefreshTask(BookShelfFragment fragment, int selectedIndex, boolean needRefresh) {
        this.fragment = fragment;
        this.position = selectedIndex;
        this.forceRefresh = needRefresh;
    }

    @Override
    public void run() {
        if (BookShelfFragment.getAnimatedCover(fragment) != null) {
            BookShelfFragment.getAnimatedCover(fragment).cancel();
            BookShelfFragment.setAnimatedCover(fragment, (AnimatedCover) null);
        }
        BookshelfSyncManager.getInstance().markSelected(position, forceRefresh);
        // The redraw is skipped when the fragment has no adapter yet.
        if (BookShelfFragment.getBookAdapter(fragment) != null) {
            BookShelfFragment.getBookAdapter(fragment).notifyDataSetChanged();
        }
    }

    public final BookShelfFragment fragment;
    public final int position;
    public final boolean forceRefresh;
}
