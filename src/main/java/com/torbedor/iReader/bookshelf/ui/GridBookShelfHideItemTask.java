/*
 * Posted by GridBookShelfDragAnimListener to make the selected grid cell invisible once the drag
 * animation reaches state 1.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class GridBookShelfHideItemTask implements Runnable {
    public final GridBookShelfDragAnimListener owner;

    public GridBookShelfHideItemTask(GridBookShelfDragAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Uses the same position-to-child offset as the other grid tasks; if the selected row has
        // scrolled off screen the child is null and nothing is hidden.
        BookImageView bookView = (BookImageView) owner.shelf.getChildAt(owner.shelf.selectedPosition - owner.shelf.getFirstVisiblePosition());
        if (bookView != null) {
            bookView.setVisibility(View.INVISIBLE);
        }
    }
}
