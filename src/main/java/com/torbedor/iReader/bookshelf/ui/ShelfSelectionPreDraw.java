/*
 * One-shot pre-draw hook. It clamps the shelf's targetPosition into the visible range and animates
 * items from there to the stored position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class ShelfSelectionPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final int position;
    public final ViewGridBookShelf shelf;
    public final ViewTreeObserver observer;

    public ShelfSelectionPreDraw(ViewGridBookShelf gridBookShelf, ViewTreeObserver viewTreeObserver, int pos) {
        shelf = gridBookShelf;
        observer = viewTreeObserver;
        position = pos;
    }

    @Override
    public boolean onPreDraw() {
        // The hook is removed first, so it acts on one frame only.
        this.observer.removeOnPreDrawListener(this);
        if (this.shelf.targetPosition > this.shelf.getLastVisiblePosition()) {
            this.shelf.targetPosition = this.shelf.getLastVisiblePosition();
        } else if (this.shelf.targetPosition < this.shelf.getFirstVisiblePosition()) {
            this.shelf.targetPosition = this.shelf.getFirstVisiblePosition();
        }

        // Unlike the focus hook, there is no special case for -1 here.
        this.shelf.animateItems(this.shelf.targetPosition, this.position);
        return true;
    }
}
