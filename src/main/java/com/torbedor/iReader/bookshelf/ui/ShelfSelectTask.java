/*
 * Runs as the moveBookToClass callback. It switches the shelf to Normal mode and hands over a
 * ShelfLoadCallback, so the scroll and busy reset follow.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfSelectTask implements Runnable {

    public final BookItemClickListener owner;

    public ShelfSelectTask(BookItemClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void run() {
        owner.shelfFragment.setMode(BookShelfFragment.ShelfMode.Normal, null, new ShelfLoadCallback(this));
    }
}
