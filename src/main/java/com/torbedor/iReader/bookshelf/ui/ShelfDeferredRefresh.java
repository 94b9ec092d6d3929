/*
 * Runnable posted by the animation values listener when a type-15 animation ends. The shelf
 * refresh then runs on a later main-loop turn, not inside the listener callback.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfDeferredRefresh implements Runnable {
    public final ShelfValuesListener listener;

    public ShelfDeferredRefresh(ShelfValuesListener shelfValuesListener){
        listener = shelfValuesListener;
    }
    @Override
    public void run() {
        ViewGridBookShelf.refreshShelf(listener.shelf);
    }
}
