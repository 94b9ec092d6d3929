package com.torbedor.iReader.bookshelf.ui;

/**
 * Carries the shelf fragment to ShelfRefreshTask2, which ends the shelf's loading state once the
 * data has been read.
 */
public class ShelfRefreshOwner {

    public final BookShelfFragment shelfFragment;

    public ShelfRefreshOwner(BookShelfFragment shelfFragment) {
        this.shelfFragment = shelfFragment;
    }
}
