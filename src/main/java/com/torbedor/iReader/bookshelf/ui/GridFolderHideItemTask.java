/*
 * Posted by GridFolderDragAnimListener to make the selected cell of the folder grid invisible once
 * the drag animation reaches state 1.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class GridFolderHideItemTask implements Runnable {
    public final GridFolderDragAnimListener owner;

    public GridFolderHideItemTask(GridFolderDragAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Position minus first visible gives the child index; an off-screen selection yields null
        // and nothing is hidden.
        BookImageView bookView = (BookImageFolderView) owner.folder.getChildAt(
                owner.folder.selectedPosition - owner.folder.getFirstVisiblePosition());
        if (bookView != null) {
            bookView.setVisibility(View.INVISIBLE);
        }
    }

}
