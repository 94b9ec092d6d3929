/*
 * Handles a drop of the dragged book onto a folder when the drop reports value 2. The book gets
 * the folder's class and an in-folder order one below the current lowest. Every other item in the
 * folder then moves up by one, all while holding the DBAdapter lock. It ends with
 * ViewGridBookShelf.onMergeAnimDone; values -1, 1 and others do nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import unnamed.BookInfo2;
import unnamed.IntListener;

/**
 * 移入文件夹并调整文件夹内顺序
 *
 */
public class GridBookShelfRemoveFromFolderListener implements IntListener {
    public final ViewGridBookShelf shelf;
    public final BookImageView view;

    public GridBookShelfRemoveFromFolderListener(ViewGridBookShelf shelf, BookImageView view) {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void onValueChanged(int what) {
        switch (what) {
            case -1:
                break;
            case 2:
                BookInfo2 book = shelf.dragBook;
                // With no dragged book, no rows change but the merge callback still runs.
                if (book != null) {
                    // 移入文件夹，其余书籍顺序后移
                    synchronized (DBAdapter.getInstance()) {
                        DBAdapter.getInstance().updateBookClass(book.id, view.getFolderName());
                        // Read after the class update and used as the insertion point; the book
                        // gets this value minus one.
                        int minOrderInFolder = DBAdapter.getInstance().queryFirstInFolderOrder(view.getFolderName());
                        DBAdapter.getInstance().updateShelfItemAll(book.id, view.getFolderName(), minOrderInFolder - 1, -1, 3);

                        Cursor cursor = DBAdapter.getInstance().queryShelfInFolderItemsByClass(view.getFolderName());
                        // Example: other items at orders 0, 1, 2 give the new book -1, and the
                        // others become 1, 2, 3.
                        while (cursor.moveToNext()) {
                            // The id is read with getInt and widened to long before comparison
                            // with the book id.
                            long itemId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                            // Skips the dragged book so its new order is not shifted too.
                            if (itemId != book.id) {
                                int orderInFolder = cursor.getInt(cursor.getColumnIndex("shelfItemOrderInFolder"));
                                DBAdapter.getInstance().updateShelfOrderInFolder(itemId, orderInFolder + 1);
                            }
                        }
                        // Closed only after the loop finishes.
                        Util.close(cursor);

                    }
                }
                com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.onMergeAnimDone(shelf, view);
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
