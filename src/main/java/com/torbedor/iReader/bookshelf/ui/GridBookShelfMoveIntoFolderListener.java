/*
 * Moves the dragged book into the folder under the drop target. On value 2 it moves it to the
 * front of the folder's order, then calls ViewGridBookShelf.onMergeDone.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;

import unnamed.IntListener;

/**
 * 移动书籍
 *
 */
public class GridBookShelfMoveIntoFolderListener implements IntListener {
    public final ViewGridBookShelf shelf;
    public final BookImageView view;

    public GridBookShelfMoveIntoFolderListener(ViewGridBookShelf shelf, BookImageView view) {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void onValueChanged(int what) {
        // Every value other than 2 is ignored.
        if (what == 2) {
            if (shelf.dragBook != null) {
                //移入文件夹
                DBAdapter.getInstance().updateBookClass(shelf.dragBook.id, view.getFolderName());
                // Placing the book at one below the folder's lowest order puts it first, e.g.
                // lowest 5 gives the dragged book 4.
                int minOrderInFolder = DBAdapter.getInstance().queryFirstInFolderOrder(view.getFolderName());
                DBAdapter.getInstance().updateShelfItemAll(shelf.dragBook.id, view.getFolderName(), minOrderInFolder - 1, -1, 3);
            }
            // Called even when there is no dragged book.
            com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.onMergeDone(shelf, view);
        }
    }
}
