/*
 * Runs after a grid drag finishes. It clears the view's dragging and moving flags, refreshes the
 * count provider with -100 and calls afterDragEnd. It then registers
 * GridBookShelfScrollPreDrawListener, which clears the drag view and animates items on the next
 * frame.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

public class GridBookShelfScrollTask implements Runnable {
    public final ViewGridBookShelf shelf;
    public final BookImageView view;

    public GridBookShelfScrollTask(ViewGridBookShelf shelf, BookImageView view) {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void run() {
        // Flags are reset before afterDragEnd so that step sees the view as no longer dragged.
        view.isDragging = false;
        view.isMoving = false;

        // countProvider may be null; the refresh is then skipped.
        if (shelf.countProvider != null) {
            shelf.countProvider.refresh(-100);
        }
        com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.afterDragEnd(shelf);
        ViewTreeObserver observer = shelf.getViewTreeObserver();
        // The listener receives the same observer so it can remove itself on its first call.
        observer.addOnPreDrawListener(new GridBookShelfScrollPreDrawListener(this, observer));
    }
}
