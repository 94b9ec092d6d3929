/*
 * One-shot pre-draw hook registered by GridBookShelfScrollTask after a drag ends. It posts the
 * drag-view cleanup and animates items from the selection to the last visible position when the
 * selection is on screen.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class GridBookShelfScrollPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final GridBookShelfScrollTask owner;
    public final ViewTreeObserver observer;

    public GridBookShelfScrollPreDrawListener(GridBookShelfScrollTask owner, ViewTreeObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // Run only once
        observer.removeOnPreDrawListener(this);
        // Posting defers teardown of the drag view to after this pre-draw pass.
        owner.shelf.post(new GridBookDragClearTask(this));
        // Upper bound is strict, so a selection at the last visible position is not animated.
        if (owner.shelf.selectedPosition >= owner.shelf.getFirstVisiblePosition()
                && owner.shelf.selectedPosition < owner.shelf.getLastVisiblePosition()) {
            int lastVisiblePosition = owner.shelf.getLastVisiblePosition();
            // Clamps to the last valid index, e.g. a count of 20 with 20 reported becomes 19.
            if (lastVisiblePosition == owner.shelf.getAdapter().getCount()) {
                lastVisiblePosition = lastVisiblePosition - 1;
            }
            owner.shelf.animateItems(owner.shelf.selectedPosition, lastVisiblePosition);
        }
        return true;
    }
}
