/*
 * On the first selection change it clears the shelf grid's selection listener, so while it is
 * registered this callback acts at most once.
 */
package com.torbedor.iReader.bookshelf.ui;

public class ShelfSelectionCallback implements ViewGridBookShelf.GridSelectionListener {
    public final BookShelfFragment fragment;

    public ShelfSelectionCallback(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.GridSelectionListener
    public void onSelectionChanged() {
        BookShelfFragment.getGridShelf(this.fragment).setGridSelectionListener((ViewGridBookShelf.GridSelectionListener) null);
    }
}
