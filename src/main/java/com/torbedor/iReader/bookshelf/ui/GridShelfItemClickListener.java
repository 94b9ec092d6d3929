package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

public class GridShelfItemClickListener implements AdapterView.OnItemClickListener {
    public final ViewGridBookShelf shelf;

    public GridShelfItemClickListener(ViewGridBookShelf gridBookShelf) {
        shelf = gridBookShelf;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Acts only when the clicked position equals dragPosition and that position is visible;
        // all other clicks are ignored.
        if (this.shelf.dragPosition == position && this.shelf.dragPosition <= this.shelf.getLastVisiblePosition() && this.shelf
                .dragPosition >= this.shelf.getFirstVisiblePosition()) {
            if (this.shelf.bookClickListener != null) {
                // The listener always receives 0, not the clicked position.
                this.shelf.bookClickListener.onBookClick(view, 0);
            }
        }
    }
}
