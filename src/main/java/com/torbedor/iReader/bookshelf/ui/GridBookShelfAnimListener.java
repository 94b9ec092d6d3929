/*
 * Listens to index changes on the selected book view of a grid shelf. On index 1 it detaches
 * itself and queues GridBookShelfAnimEndTask to refresh the layout.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.IreaderApplication;

import unnamed.IndexChangeListener;

public class GridBookShelfAnimListener implements IndexChangeListener {
    public final ViewGridBookShelf shelf;

    public GridBookShelfAnimListener(ViewGridBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onIndexChanged(int index) {
        // Every index other than 1 is ignored.
        if (index == 1) {
            // Child index is list position minus first visible position, e.g. selected 10 with
            // first visible 6 gives child 4; null when that row is off screen.
            BookImageView imageView = (BookImageView) shelf.getChildAt(shelf.selectedPosition - shelf.getFirstVisiblePosition());
            if (imageView != null) {
                // Detaching first stops later index changes from posting the refresh again.
                imageView.setIndexChangeListener((IndexChangeListener) null);
            }
            IreaderApplication.getInstance().getHandler().post(new GridBookShelfAnimEndTask(this));
        }
    }
}
