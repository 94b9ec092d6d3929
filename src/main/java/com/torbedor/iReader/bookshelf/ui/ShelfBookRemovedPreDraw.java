/*
 * One-shot pre-draw hook run after a dragged book is removed. It unregisters itself, posts a shelf
 * refresh, and, if the removed position is on screen, animates the items from that position
 * onward.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class ShelfBookRemovedPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver observer;
    public final ShelfBookRemovedRunnable runnable;

    public ShelfBookRemovedPreDraw(ShelfBookRemovedRunnable bookRemovedRunnable, ViewTreeObserver viewTreeObserver){
        runnable = bookRemovedRunnable;
        observer = viewTreeObserver;
    }
    @Override
    public boolean onPreDraw() {
        this.observer.removeOnPreDrawListener(this);
        this.runnable.shelf.post(new ShelfBookRemovedRefresh(this));
        if (this.runnable.shelf.dragPosition >= this.runnable.shelf.getFirstVisiblePosition() && this.runnable.shelf.dragPosition
                <= this.runnable.shelf.getLastVisiblePosition()) {
            // The end passed to animateItems is the last visible position plus one, capped at the
            // adapter count.
            int count = this.runnable.shelf.getLastVisiblePosition();
            if (count == this.runnable.shelf.getAdapter().getCount()) {
                --count;
            }

            this.runnable.shelf.animateItems(this.runnable.shelf.dragPosition, count + 1);
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
