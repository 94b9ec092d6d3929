/*
 * On a book drag, resets the fragment's drag state first. It then shows the drag view for that
 * book only if the drag view exists, is on screen, and no drag is already in progress.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.BookInfo2;
import unnamed.BookDragListener;

public class ShelfDragListener implements BookDragListener {

    public final BookShelfFragment shelfFragment;

    public ShelfDragListener(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    @Override
    public void onBookDrag(BookInfo2 book, BookDragView dragView) {
        BookShelfFragment.resetDragState(shelfFragment);
        if (BookShelfFragment.getDragView(shelfFragment) != null && BookShelfFragment.getDragView(shelfFragment).isShown() && !BookShelfFragment.isDragging(shelfFragment)) {
            BookShelfFragment.showDragView(shelfFragment, book, dragView, false);
        }
    }
}
