/*
 * Runnable that GridBookShelfAnimListener posts once the item animation reports index 1. It calls
 * ViewGridBookShelf.refreshLayout on that listener's shelf.
 */
package com.torbedor.iReader.bookshelf.ui;

public class GridBookShelfAnimEndTask implements Runnable {
    public final GridBookShelfAnimListener owner;

    public GridBookShelfAnimEndTask(GridBookShelfAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.refreshLayout(owner.shelf);
    }
}
