/*
 * Handles the end of a drop that merges the dragged book onto another book, turning the pair into
 * a new folder. On value 2 it picks the first free numbered folder name and moves both books into
 * it in one transaction. The folder row takes the target book's old shelf order. It then drops the
 * target from BookShelfManager's folder books, calls ViewGridBookShelf.onMergeDone and adds
 * feature task 2.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.task.TaskMgr;

import unnamed.BookInfo2;
import unnamed.IntListener;

/**
 * 创建文件夹
 *
 */
public class GridBookShelfCreateFolderListener implements IntListener {
    public final ViewGridBookShelf shelf;
    public final BookImageView view;

    public GridBookShelfCreateFolderListener(ViewGridBookShelf shelf, BookImageView view) {
        this.shelf = shelf;
        this.view = view;
    }

    @Override
    public void onValueChanged(int what) {
        // Every value other than 2 is ignored.
        if (what == 2) {
            BookInfo2 src = shelf.dragBook;
            BookInfo2 dest = view.getBook(0);
            // Without a target book nothing is written and no merge callback runs.
            if (dest == null) {
                return;
            }
            // The target's shelf order is read before any update so the new folder can take its
            // slot.
            int order = DBAdapter.getInstance().queryShelfOrderById(dest.id);
            if (src != null) {
                // Stays 1 if all names up to 99999 are taken, so the first name is then reused.
                int bookCount = 1;
                String folder = APP.getString(R.string.bksh_folder);
                // Finds the lowest unused suffix: with prefix+1 and prefix+2 taken, the loop stops
                // at i = 3 and the folder is named prefix+3.
                for (int i = 1; i < 100000; i++) {
                    if (!DBAdapter.getInstance().queryIfExisClassNameFolder(APP.getString(R.string.bksh_folder) + i)) {
                        bookCount = i;
                        break;
                    }
                }
                folder = folder + bookCount;
                // The lock on the shared DBAdapter instance plus the begin, mark-successful, end
                // sequence keep the five writes together.
                synchronized (DBAdapter.getInstance()) {
                    DBAdapter.getInstance().beginTransaction();
                    DBAdapter.getInstance().updateBookClass(src.id, folder);
                    DBAdapter.getInstance().updateBookClass(dest.id, folder);
                    // Orders 1000000 and 1000001 put the dragged book just ahead of the target
                    // inside the folder.
                    DBAdapter.getInstance().updateShelfItemAll(src.id, folder, 1000000, -1, 3);
                    DBAdapter.getInstance().updateShelfItemAll(dest.id, folder, 1000001, -1, 3);
                    DBAdapter.getInstance().insertShelfItemFolder(folder, order);
                    DBAdapter.getInstance().setTransactionSuccessful();
                    DBAdapter.getInstance().endTransaction();
                }
            }
            // This step and the merge callback also run when no book is being dragged, in which
            // case no database rows change.
            if (dest != null) {
                BookShelfManager.getInstance().removeFolderBook(Long.valueOf(dest.id));
            }
            com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf.onMergeDone(shelf, view);
            // Runs after every handled merge, whether or not rows were written.
            TaskMgr.getInstance().addFeatureTask(2);
        }
    }
}
