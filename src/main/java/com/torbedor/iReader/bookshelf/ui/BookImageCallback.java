/*
 * Clears a book image's scale-animation state when its animation listener reports a result.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.IntResultListener;

public class BookImageCallback implements IntResultListener {
    public final ViewGridBookShelf shelf;
    public final BookImageView image;

    public BookImageCallback(ViewGridBookShelf gridBookShelf, BookImageView bookImageView) {
        shelf = gridBookShelf;
        image = bookImageView;
    }
    @Override
    public void onResult(int state) {
        // Only state 2 is handled. If the image's animLocked flag is set, the running flag and the
        // listener are both left as they are.
        if (state == 2) {
            if (!this.image.animLocked) {
                this.image.scaleAnimRunning = false;
                this.image.setAnimListener((IntResultListener) null);
            }
        }
    }
}
