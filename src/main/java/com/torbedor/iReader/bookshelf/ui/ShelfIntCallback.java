/*
 * Processes the shelf's pending item when a result of type 2 arrives. Any other type, or a missing
 * pending item, does nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import unnamed.IntCallback;

public class ShelfIntCallback implements IntCallback {
    public final ViewGridBookShelf shelf;

    public ShelfIntCallback(ViewGridBookShelf gridBookShelf) {
        shelf = gridBookShelf;
    }
    @Override
    public void onResult(int type) {
        if (type == 2 && ViewGridBookShelf.getPendingItem(this.shelf) != null) {
            this.shelf.processPendingItem(ViewGridBookShelf.getPendingItem(this.shelf));
        }
    }
}
