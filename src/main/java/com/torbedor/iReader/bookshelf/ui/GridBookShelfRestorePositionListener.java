/*
 * One-shot pre-draw hook that restores the grid's selected position and, when the sync manager
 * reports more than one shelf, animates items from the last visible position to that selection.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

import unnamed.BookshelfSyncManager;

public class GridBookShelfRestorePositionListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewGridBookShelf shelf;
    public final ViewTreeObserver observer;
    public final int position;

    public GridBookShelfRestorePositionListener(ViewGridBookShelf shelf, ViewTreeObserver observer, int position) {
        this.shelf = shelf;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first means this runs for exactly one frame.
        observer.removeOnPreDrawListener(this);
        shelf.selectedPosition = position;
        int lastVisiblePosition = shelf.getLastVisiblePosition();
        // With zero or one shelf only the selection is restored.
        if (BookshelfSyncManager.getInstance().getShelfCount() > 1) {
            shelf.animateItems(lastVisiblePosition, shelf.selectedPosition);
        }
        // True lets the frame draw.
        return true;
    }
}
