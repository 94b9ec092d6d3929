/*
 * Handles the result of the delete-book dialog. Only event 11 with a Boolean payload takes action.
 * It may first open the book's online detail page. Then it either lets the fragment delete the
 * book together with its file, or removes only the database record, the search result and the
 * book's folder if that folder is now empty, and returns the shelf to normal mode.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.search.SearchBookManager;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * 删除书籍回调 处理类
 */
public class DeleteBookListener implements IDefaultFooterListener {
    public final BookShelfFragment fragment;
    public final int onlineBookId;
    public final String bookId;

    public DeleteBookListener(BookShelfFragment fragment, int onlineBookId, String bookId) {
        this.fragment = fragment;
        this.onlineBookId = onlineBookId;
        this.bookId = bookId;
    }

    @Override
    public void onEvent(int what, Object object) {
        // Event 1 or a missing payload stops here. Any event other than 11 also ends up changing
        // nothing.
        if (what == 1 || object == null)
            return;

        boolean isDelete = (what == 11);
        // The payload is cast to Boolean; it decides whether the book file is deleted too.
        boolean deleteFile = (Boolean) object;

        if (isDelete) {//删除图书
            // Only a positive online id opens the detail page, and it opens whichever delete
            // branch follows.
            if(onlineBookId > 0){
                PluginLauncher.launch(fragment.getActivity(), URL.URL_BOOK_ONLINE_DETAIL + onlineBookId, null);
            }
            if (deleteFile) {
                BookShelfFragment.deleteBookWithFile(fragment);
            } else {
                // The folder name is read before the delete, while the book row still exists to
                // give it.
                String bookClass = DBAdapter.getInstance().queryBookListClassById(bookId);//save current folder name
                DBAdapter.getInstance().deleteBook(bookId);
                SearchBookManager.getInstance().removeResult(bookId);
                if (!TextUtils.isEmpty(bookClass))//delete empty folder table if there's no book left in that folder.
                    DBAdapter.getInstance().deleteFolderIfIsEmpty(bookClass);
                fragment.changeShelfMode(BookShelfFragment.ShelfMode.Normal, null, null);
            }
        }

    }
}
