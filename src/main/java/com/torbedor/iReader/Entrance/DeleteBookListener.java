/*
 * Footer listener for the existing-book dialog from ExternalLinkHandler.showExistingBookDialog. On
 * event 11 it deletes the old copy first and then starts the download again from the same
 * DownloadInfo2; other events are ignored. Deletion removes the bookshelf entry only for a real id
 * (not -1), cancels any download task for the path, deletes the book file and its cache file, and
 * calls deleteBook on the database, so downloadBookInfo starts from nothing.
 */
package com.torbedor.iReader.Entrance;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookShelfManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.BookDownloadManager;

public final class DeleteBookListener implements IDefaultFooterListener {
    public final long bookId;
    public final ExternalLinkHandler.DownloadInfo2 downloadInfo;

    public DeleteBookListener(long bookId, ExternalLinkHandler.DownloadInfo2 download) {
        this.bookId = bookId;
        this.downloadInfo = download;
    }

    @Override
    public void onEvent(int what, Object obj) {
        if (what == 11) {
            delete();
            download();
        }
    }

    private void download() {
        ExternalLinkHandler.downloadBookInfo(downloadInfo);
    }

    private void delete() {
        if (bookId != -1) {
            if (BookShelfManager.getInstance().containsBook(bookId)) {
                BookShelfManager.getInstance().removeBookById(bookId);
            }
        }
        String filePath = PATH.getBookDir() + downloadInfo.fileName;
        if (BookDownloadManager.getInstance().containsTask(filePath)) {
            BookDownloadManager.getInstance().cancelAndRemoveTask(filePath);
        }
        FILE.delete(filePath);
        FILE.delete(PATH.getBookCachePathNamePostfix(filePath));
        DBAdapter.getInstance().deleteBook(filePath);
    }
}
