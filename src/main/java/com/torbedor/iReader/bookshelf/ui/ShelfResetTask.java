/*
 * A Runnable whose run sets the given bookshelf activity's state to 0 through
 * ActivityBookShelf.setState.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfResetTask implements Runnable {
    public final ActivityBookShelf shelf;

    public ShelfResetTask(ActivityBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void run() {
        ActivityBookShelf.setState(shelf, 0);
    }
}
