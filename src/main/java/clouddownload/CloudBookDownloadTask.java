/*
 * Wraps one cloud bookshelf book (BookInfo2) as a Downloader. Its request URL is the bookshelf
 * download endpoint plus the book id, and its DownloadInfo2 is keyed by the book's uuid, with no
 * resume and no temp file. The constructor leaves the task paused. start() creates a fresh
 * NetRequest with a BookSyncHttpListener and issues get3. reStart() reuses that channel, so
 * start() must have run first. Pause, error and finish each post a refresh runnable to the
 * application handler; finish also tells BookDownloadManager and clears the book row's download
 * status.
 */
package clouddownload;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.NetRequest;

import unnamed.BookDownloadManager;
import unnamed.BookInfo2;
import unnamed.BookSyncHttpListener;
import unnamed.RefreshTask;
import unnamed.RefreshTask2;

public class CloudBookDownloadTask extends Downloader {
    public BookInfo2 bookInfo;
    public String url;

    public static final String CLOUD_BOOK_PATH_TMP = "cloudBookPathTmp";

    public CloudBookDownloadTask(BookInfo2 bookInfo) {
        this.bookInfo = bookInfo;
        mIsDownloadSyncBook = true;
        url = URL.URL_BOOKSHELF_DOWNLOAD_BOOK + bookInfo.bookId;
        url = URL.appendURLParam(url);
        // Size 0 with bContinue and temp both false makes filePath equal the uuid path, so
        // DownloadInfo2 starts at zero progress and deletes any file already at that path.
        mDownloadInfo = new DownloadInfo2(bookInfo.getUuid(), url, 0, false, false);
        // Replaces the STATUS_STOP set by DownloadInfo2, so a new task shows as paused until
        // start() runs.
        mDownloadInfo.status = STATUS_PAUSE;
    }

    public static BookInfo2 getBookInfo(CloudBookDownloadTask task) {
        return task.bookInfo;
    }

    @Override
    public void setDownloadStatus(int status) {
        if (mDownloadInfo != null) {
            mDownloadInfo.status = status;
        }

    }

    // 暂停
    public void pause() {
        super.pause();
        // super.pause() has already set STATUS_PAUSE, cancelled the channel and notified listeners
        // before this refresh is queued on the application handler.
        IreaderApplication.getInstance().getHandler().post(new RefreshTask(this));
    }

    // 重新开始
    public void reStart() {
        // Uses the channel and listener created in start(), unlike the base reStart, which builds
        // a new channel with a Range header.
        httpChannel.get3(url);
    }

    // 开始
    public void start() {
        mDownloadInfo.status = STATUS_RUN;
        // A new NetRequest on every start, so the listener always refers to this task and a
        // previous channel is not reused.
        httpChannel = new NetRequest();
        httpChannel.setListener(new BookSyncHttpListener(this));
        httpChannel.get3(url);
    }

    @Override
    public void pauseOnError() {
        // 错误逻辑 和 pause
        pause();
        // Both messages carry the uuid held in originalPath and are sent after pause() has queued
        // its refresh.
        APP.sendMessage(124, mDownloadInfo.originalPath);
        APP.sendMessage(120, mDownloadInfo.originalPath);
    }

    @Override
    public void finish() {
        // The manager is told first, keyed by the uuid; the database row and the queued UI refresh
        // follow.
        BookDownloadManager.getInstance().onDownloadFinish(mDownloadInfo.originalPath);

        // The book row is looked up by the book's file path. Its mDownStatus is cleared to 0 and
        // written back.
        BookItem bookItem = DBAdapter.getInstance().queryBook(bookInfo.filePath);
        if (bookItem != null) {
            bookItem.mDownStatus = 0;
            DBAdapter.getInstance().updateBook(bookItem);
        }

        IreaderApplication.getInstance().getHandler().post(new RefreshTask2(this));
    }

}
