/*
 * One-shot pre-draw hook: on the next frame it unregisters itself and animates the grid items
 * between the first and last visible positions.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class GridBookShelfLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewGridBookShelf shelf;
    public final ViewTreeObserver observer;

    public GridBookShelfLayoutPreDrawListener(ViewGridBookShelf shelf, ViewTreeObserver observer) {
        this.shelf = shelf;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // Run only once
        observer.removeOnPreDrawListener(this);
        // Arguments are passed as last visible first, then first visible.
        shelf.animateItems(shelf.getLastVisiblePosition(), shelf
                .getFirstVisiblePosition());
        // Returning true lets this frame draw.
        return true;
    }
}
