/*
 * Smooth-scrolls the shelf grid to its top only when time sorting is active, and also scrolls the
 * fragment's other grid view whenever that view exists.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.widget.GridView;

public class ScrollToTopRunnable implements Runnable {
    public final BookShelfFragment fragment;

    public ScrollToTopRunnable(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // In this branch the shelf grid is dereferenced unchecked, so it must exist whenever time
        // sorting is on.
        if (BookSHUtil.isTimeSort()) {
            BookShelfFragment.getGridShelf(this.fragment).smoothScrollToPosition(0);
        }
        GridView gridView = BookShelfFragment.getGridView(this.fragment);
        if (gridView != null) {
            gridView.smoothScrollToPosition(0);
        }
    }
}
