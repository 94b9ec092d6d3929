package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Told when a shelf or folder cell is tapped; flag 0 is the cover, 1 a tap inside an opened
 * folder.
 */
public interface OnBookClickListener {

    void onBookClick(View view, int flag);
}
