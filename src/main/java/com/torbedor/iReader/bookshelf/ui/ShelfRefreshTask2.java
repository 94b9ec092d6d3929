/*
 * Turns off the loading state of the owner's shelf fragment when run.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfRefreshTask2 implements Runnable {
    public final ShelfRefreshOwner owner;

    public ShelfRefreshTask2(ShelfRefreshOwner refreshOwner) {
        owner = refreshOwner;
    }

    @Override
    public void run() {
        BookShelfFragment.updateLoading(owner.shelfFragment, false);
    }
}
