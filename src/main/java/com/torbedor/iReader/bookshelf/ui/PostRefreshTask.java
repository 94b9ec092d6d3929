/*
 * Runnable that does no refreshing itself; it posts RefreshShelfTask to the fragment's handler,
 * which defers the refresh to a later message.
 */
package com.torbedor.iReader.bookshelf.ui;

public class PostRefreshTask implements Runnable {

    public final BookShelfFragment fragment;

    public PostRefreshTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getHandler().post(new RefreshShelfTask(this));
    }
}
