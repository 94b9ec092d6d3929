/*
 * Posted cleanup step that tears down the grid shelf's drag view, reaching the shelf through the
 * pre-draw listener and its owning scroll task.
 */
package com.torbedor.iReader.bookshelf.ui;

public class GridBookDragClearTask implements Runnable {
    public final GridBookShelfScrollPreDrawListener owner;

    public GridBookDragClearTask(GridBookShelfScrollPreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The null check makes a second run a no-op; the field is cleared last so later code sees
        // no drag view once clear() has run.
        if (owner.owner.shelf.dragView != null) {
            owner.owner.shelf.dragView.clear();
            owner.owner.shelf.dragView.isAnimating = false;
            owner.owner.shelf.dragView = null;
        }
    }
}
