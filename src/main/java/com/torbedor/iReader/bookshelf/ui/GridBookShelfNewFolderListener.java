/*
 * Merges the dragged book and the drop-target book into a new numbered folder when the merge
 * reports value 2. It finds the first unused folder name and updates both books and a new folder
 * row in one transaction. Then it removes the target from BookShelfManager's folder books and
 * calls ViewGridBookShelf.onMergeAnimDone; values -1, 1 and others do nothing.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;

import unnamed.BookInfo2;
import unnamed.IntListener;

/**
 * 两本书合并为新文件夹
 */
public class GridBookShelfNewFolderListener implements IntListener {
    public final ViewGridBookShelf shelf;
    public final BookImageView view;

    public GridBookShelfNewFolderListener(ViewGridBookShelf shelf, BookImageView view) {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void onValueChanged(int what) {
        switch (what) {
            case -1:
                break;
            case 2:
                BookInfo2 src = shelf.dragBook;
                BookInfo2 dest = view.getBook(0);
                // Returning here skips the folder cleanup and the merge-done callback.
                if (dest == null) {
                    return;
                }
                // Read before the transaction so the new folder row takes the target's current
                // shelf order.
                int order = DBAdapter.getInstance().queryShelfOrderById(dest.id);
                // Remains 1 when no free name is found among suffixes 1 to 9999, so the first name
                // is reused.
                int bookCount = 1;
                if (src != null) {
                    // Picks the lowest free suffix: if prefix+1 exists and prefix+2 does not, the
                    // folder becomes prefix+2.
                    for (int i = 1; i < 10000; i++) {
                        if (!DBAdapter.getInstance().queryIfExisClassNameFolder(APP.getString(R.string.bksh_folder) + i)) {
                            bookCount = i;
                            break;
                        }
                    }
                    String folder = APP.getString(R.string.bksh_folder) + bookCount;
                    // The lock on the shared DBAdapter and the begin, mark-successful, end order
                    // group the five writes.
                    synchronized (DBAdapter.getInstance()) {
                        DBAdapter.getInstance().beginTransaction();
                        DBAdapter.getInstance().updateBookClass(src.id, folder);
                        DBAdapter.getInstance().updateBookClass(dest.id, folder);
                        // Orders 1000000 and 1000001 place the dragged book before the target
                        // inside the new folder.
                        DBAdapter.getInstance().updateShelfItemAll(src.id, folder, 1000000, -1, 3);
                        DBAdapter.getInstance().updateShelfItemAll(dest.id, folder, 1000001, -1, 3);
                        DBAdapter.getInstance().insertShelfItemFolder(folder, order);
                        DBAdapter.getInstance().setTransactionSuccessful();
                        DBAdapter.getInstance().endTransaction();
                    }
                }
                // Runs even with no dragged book, when no folder row was written.
                if (dest != null) {
                    BookShelfManager.getInstance().removeFolderBook(Long.valueOf(dest.id));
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
