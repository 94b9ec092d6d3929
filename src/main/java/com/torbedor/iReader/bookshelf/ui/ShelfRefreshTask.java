/*
 * Runnable that ShelfAnimationListener2 posts when postRefresh is set; it calls refreshAfterOpen
 * on that listener's fragment.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfRefreshTask implements Runnable {

    public final ShelfAnimationListener2 listener;

    public ShelfRefreshTask(ShelfAnimationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BookShelfFragment.refreshAfterOpen(listener.fragment);
    }
}
