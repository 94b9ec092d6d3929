/*
 * Runnable that calls ViewGridBookShelf.refreshLayout on the given shelf when run.
 */
package com.torbedor.iReader.bookshelf.ui;

public class GridBookShelfLayoutTask implements Runnable {
    public final ViewGridBookShelf shelf;

    public GridBookShelfLayoutTask(ViewGridBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void run() {
        com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.refreshLayout(shelf);
    }
}
