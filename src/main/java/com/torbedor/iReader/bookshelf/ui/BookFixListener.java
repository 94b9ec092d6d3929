/*
 * Handles the footer choice of a book dialog. Command 11 repairs the book: it deletes the book's
 * cached files and downloads chapter 1 again. Any other command hands the book to
 * BookShelfFragment.moveBook. For the repair, a ShelfDownloads.BookDownloader is wrapped in a
 * FixDownloadCancelListener, so cancelling the progress dialog cancels the download. A
 * FixDownloadCallback is attached to show and hide that dialog, and the callback is set on the
 * downloader before start() is called.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.BookInfo2;
import unnamed.StatusListener;

public class BookFixListener implements IDefaultFooterListener {

    public final BookShelfFragment shelfFragment;
    public final BookInfo2 book;
    public final View bookView;
    public final BookShelfFragment.MoveCallback moveCallback;

    public BookFixListener(BookShelfFragment fragment, BookInfo2 bookInfo, View view, BookShelfFragment.MoveCallback cb) {
        shelfFragment = fragment;
        book = bookInfo;
        bookView = view;
        moveCallback = cb;
    }

    @Override
    public void onEvent(int command, Object data) {
        if (command == 11) {
            int type = Device.getNetType();
            // A net type of -1 stops the repair before anything is deleted, so a tap while offline
            // leaves the cached copy in place.
            if (type == -1) {
                APP.showToast(R.string.tips_cannot_fix_net_invalid);
                return;
            }
            // Both the cache path derived from the uuid and the uuid path itself are deleted
            // before the database lookup.
            String cacheBookPathNamePostfix = PATH.getBookCachePathNamePostfix(book.uuid);
            FILE.delete(cacheBookPathNamePostfix);
            FILE.delete(book.uuid);
            BookItem bookData = DBAdapter.getInstance().queryBook(book.uuid);
            // Only books with a database row and a positive mBookID can be fetched again; any
            // other book gets the cannot-fix toast, with its local files already deleted at this
            // point.
            if (bookData != null && bookData.mBookID > 0) {
                // Only chapter 1 is downloaded, and the same index builds both the target path and
                // the download URL.
                int chapterIndex = 1;
                String bookFullPathName = PATH.getChapPathName(bookData.mBookID, chapterIndex);
                String u = URL.appendURLParam(Util.getBookChapTmpDownloadURL(bookData.mBookID, chapterIndex));
                ShelfDownloads.BookDownloader downloader = new ShelfDownloads.BookDownloader(u, book.uuid,
                        bookFullPathName, bookData.mBookID, chapterIndex);
                APP.CancelCallback listener = new FixDownloadCancelListener(this, downloader);
                StatusListener callback = new FixDownloadCallback(this, listener, downloader);
                downloader.setListener(callback);
                downloader.start();
            } else {
                APP.showToast(R.string.tips_cannot_fix);
            }
        } else {
            BookShelfFragment.moveBook(shelfFragment, book, bookView, moveCallback);
        }
    }
}
