package unnamed;

import android.os.Bundle;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;

import clouddownload.Downloader;

/**
 * Downloads of serialized-epub (type 24) book files, kept by ReadOrderTaskManager's config
 * (EpubDownloadManager) under the book path.
 */
public class EpubDownloader {

    /**
     * One book file (ChapPackDownloadTask when the book's file is missing; BookDownloadManager
     * when it restores the queued type 24 downloads). When the file lands it leaves the config,
     * the book's shelf row is marked downloaded and, for a cloud-sync download (finishType 1), the
     * shelf's placeholder is replaced (messages 122, and 123 when a toast is wanted) as
     * ChapPackDownloadTask does for a book already on the device.
     */
    public static class AppStartupConfig extends Downloader {
        public final boolean showToast;

        public AppStartupConfig(boolean showToast) {
            this.showToast = showToast;
        }

        @Override
        public void markFinished() {
            super.markFinished();
            String path = mDownloadInfo.originalPath;
            EpubDownloadManager config = ReadOrderTaskManager.getInstance().getConfig();
            config.removeFromMap(path);
            config.startNextPendingTask();

            BookItem book = DBAdapter.getInstance().queryBook(path);
            if (book != null) {
                book.mDownStatus = 0;
                DBAdapter.getInstance().updateBook(book);
            }
            if (mDownloadInfo.finishType == 1) {
                if (book != null) {
                    BookshelfSyncManager.getInstance().updateBookInfo(book);
                }
                Bundle bundle = new Bundle();
                bundle.putString("cloudBookPathTmp", mCloudTmpPath);
                APP.sendMessage(122, path, bundle);
            }
            if (showToast) {
                APP.sendMessage(123, path);
            }
        }
    }
}
