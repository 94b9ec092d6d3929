package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Handles a tapped shelf cell (ShelfItemClickListener): flag 0 opens the book or folder, other
 * flags run the cell's secondary action.
 */
public interface OnBookItemClickListener {

    void onBookItemClick(View view, int flag);
}
