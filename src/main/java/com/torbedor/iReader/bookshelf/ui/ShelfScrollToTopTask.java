/*
 * Final step after a tapped class move. It scrolls the shelf grid to the first item and clears the
 * busy flag that BookItemClickListener set, so the next tap is accepted.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfScrollToTopTask implements Runnable {

    public final ShelfLoadCallback owner;

    public ShelfScrollToTopTask(ShelfLoadCallback loadCallback) {
        owner = loadCallback;
    }

    @Override
    public void run() {
        BookShelfFragment.getShelfGrid(owner.owner.owner.shelfFragment).smoothScrollToPosition(0);
        BookShelfFragment.setBusy(owner.owner.owner.shelfFragment, false);
    }
}
