/*
 * Does nothing when no drag view is set, so running it more than once has no further effect.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * 释放拖动view
 */
public class ShelfDragViewCleanup implements Runnable {
    public final ViewGridBookShelf shelf;

    public ShelfDragViewCleanup(ViewGridBookShelf gridBookShelf) {
        shelf = gridBookShelf;
    }
    @Override
    public void run() {
        BookDragView view = shelf.dragView;
        if (view != null) {
            view.release();
            shelf.dragView = null;
        }
    }
}
