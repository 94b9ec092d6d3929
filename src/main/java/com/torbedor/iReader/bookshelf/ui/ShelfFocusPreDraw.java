/*
 * One-shot pre-draw hook. It clamps the shelf's targetPosition into the visible range, then
 * animates items between that target and the stored position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class ShelfFocusPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final int position;
    public final ViewGridBookShelf shelf;
    public final ViewTreeObserver observer;

    public ShelfFocusPreDraw(ViewGridBookShelf gridBookShelf, ViewTreeObserver viewTreeObserver, int pos) {
        shelf = gridBookShelf;
        observer = viewTreeObserver;
        position = pos;
    }
    @Override
    public boolean onPreDraw() {
        this.observer.removeOnPreDrawListener(this);
        // Example: a target of 40 with positions 10 to 30 visible becomes 30, and a target of 5
        // becomes 10.
        if (this.shelf.targetPosition > this.shelf.getLastVisiblePosition()) {
            this.shelf.targetPosition = this.shelf.getLastVisiblePosition();
        } else if (this.shelf.targetPosition < this.shelf.getFirstVisiblePosition()) {
            this.shelf.targetPosition = this.shelf.getFirstVisiblePosition();
        }

        int from = this.shelf.targetPosition;
        // If the target is still -1 after clamping, the animation runs from the stored position to
        // one before the last visible position.
        if (from == -1) {
            this.shelf.animateItems(this.position, this.shelf.getLastVisiblePosition() - 1);
        } else {
            this.shelf.animateItems(from, position);
        }

        return true;
    }
}
