/*
 * Runnable that smoothly scrolls the shelf grid to position 0, so the scroll can be posted and run
 * later instead of inline.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ScrollToTopTask implements Runnable {

    public final BookShelfFragment fragment;

    public ScrollToTopTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookShelfFragment.getShelfGridView(fragment).smoothScrollToPosition(0);
    }
}
