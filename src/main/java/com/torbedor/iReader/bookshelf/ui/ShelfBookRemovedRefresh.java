/*
 * Runnable posted by the removal pre-draw hook. It refreshes the shelf reached through that hook's
 * removal runnable, on a later main-loop turn.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfBookRemovedRefresh implements Runnable {
    public final ShelfBookRemovedPreDraw listener;

    public ShelfBookRemovedRefresh(ShelfBookRemovedPreDraw bookRemovedPreDraw){
        listener = bookRemovedPreDraw;
    }
    @Override
    public void run() {
        ViewGridBookShelf.refreshShelf(listener.runnable.shelf);
    }
}
