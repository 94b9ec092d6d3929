package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.HashMap;

import clouddownload.Downloader;

/**
 * The reader's file download tasks, each a {@link Downloader} kept by a DownloadTaskManager2 under
 * its target path (the info's originalPath).
 */
public class DownloadTasks {

    /**
     * One file: a whole book (BookDownloadManager) or one chapter (ChapterDownloadQueue, the
     * chapters the reader asks for). Downloads resume through a temp file. When a chapter lands,
     * the queue drops it, starts its next waiting chapter and posts message 111 with the chapter
     * file; when a book lands, BookDownloadManager is told.
     */
    public static class Task extends Downloader {
        public int bookId;
        /** -1 for a whole book. */
        public int chapterId = -1;
        /** The free-trial flag the chapter request carried; kept with the task. */
        public String freeTry;

        /** A book file. */
        public void init(int bookId, String url, String path, int totalSize, HashMap<String, Object> params) {
            this.bookId = bookId;
            this.chapterId = -1;
            init(url, path, totalSize, true, true);
            if (params != null) {
                setParamsMap(params);
            }
        }

        /** A chapter file; the url may come later through the fee session (startTaskWithUrl). */
        public void init(int bookId, int chapterId, String url, String freeTry, String path) {
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.freeTry = freeTry;
            init(url, path, 0, true, true);
        }

        public int getBookId() {
            return bookId;
        }

        public int getChapterId() {
            return chapterId;
        }

        @Override
        public void markFinished() {
            super.markFinished();
            onFileReady();
        }

        /** A whole book goes on the shelf as soon as its download is queued, marked as downloading. */
        @Override
        public void save() {
            if (chapterId < 0) {
                new BookDownloadHelper().addBookToShelf(bookId, mDownloadInfo.originalPath, mDownloadInfo.url,
                        mDownloadInfo.status == 0 ? STATUS_PAUSE : mDownloadInfo.status);
            }
        }

        /** Tells the owning manager that the file is in place; a whole book's shelf row is marked downloaded. */
        public void onFileReady() {
            String path = mDownloadInfo.originalPath;
            if (chapterId < 0) {
                BookItem book = DBAdapter.getInstance().queryBook(path);
                if (book == null && mIsDownloadSyncBook) {
                    // A cloud-shelf book: its shelf row, still at its temporary path, takes the file.
                    book = DBAdapter.getInstance().queryBook(mCloudTmpPath);
                    if (book != null) {
                        book.mFile = path;
                    }
                }
                if (book != null) {
                    book.mDownStatus = 0;
                    DBAdapter.getInstance().updateBook(book);
                }
                BookDownloadManager.getInstance().onDownloadFinish(path);
                Downloader cloudTask = mIsDownloadSyncBook ? BookDownloadManager.getInstance().getTask(mCloudTmpPath) : null;
                if (cloudTask != null) {
                    cloudTask.finish();
                }
                return;
            }
            ChapterDownloadQueue queue = ChapterDownloadQueue.getInstance();
            queue.removeFromMap(path);
            queue.startNextWaitingTask();
            APP.sendMessage(111, path);
        }
    }

    /**
     * A chapter fetched ahead by ChapterDownloader (auto-ordered books). When it lands,
     * {@link DownloadRemoveTask} drops it from ChapterDownloader and starts the next parked one.
     */
    public static class ChapterDownloadTask extends Task {

        /** jsonStr is the chapter's download url when known, else empty until the fee session gives it. */
        public void init(int bookId, int chapterId, String jsonStr, String path) {
            init(bookId, chapterId, jsonStr, null, path);
        }

        @Override
        public void onFileReady() {
            IreaderApplication.getInstance().post(new DownloadRemoveTask(this));
        }
    }

    /**
     * The catalog's "download the following chapters" of a book whose chapters come one by one
     * (EBK3): every chapter from the start index to the end that is not on the phone is queued in
     * ChapterDownloadQueue. A book counts as downloading while one of the chapters it queued is
     * neither on the phone nor dropped from the queue.
     */
    public static class ActionCallback {
        private static ActionCallback sInstance;
        /** Chapter files queued per book file. */
        private final HashMap<String, java.util.List<String>> mQueued = new HashMap<>();

        public static synchronized ActionCallback getInstance() {
            if (sInstance == null) {
                sInstance = new ActionCallback();
            }
            return sInstance;
        }

        public synchronized boolean isDownloading(String bookFile) {
            java.util.List<String> paths = mQueued.get(bookFile);
            if (paths == null) {
                return false;
            }
            ChapterDownloadQueue queue = ChapterDownloadQueue.getInstance();
            java.util.Iterator<String> it = paths.iterator();
            while (it.hasNext()) {
                String path = it.next();
                boolean pending = !com.torbedor.iReader.tools.FILE.isExist(path)
                        && (queue.containsTask(path) || queue.waitingTasks.containsKey(path));
                if (!pending) {
                    it.remove();
                }
            }
            if (paths.isEmpty()) {
                mQueued.remove(bookFile);
                return false;
            }
            return true;
        }

        /**
         * Queues the book's chapters from startId (1-based, as the chapter packs count them) to
         * its last one (total chapters); the queue and the reader count chapters from 0.
         */
        public synchronized void startDownload(int bookId, int startId, String bookFile, int total) {
            java.util.List<String> paths = new java.util.ArrayList<>();
            ChapterDownloadQueue queue = ChapterDownloadQueue.getInstance();
            for (int chapter = Math.max(0, startId - 1); chapter < total; chapter++) {
                String path = com.torbedor.iReader.app.PATH.getChapPathName(bookId, chapter);
                if (!com.torbedor.iReader.tools.FILE.isExist(path)) {
                    queue.requestChapter(bookId, chapter, 1);
                    paths.add(path);
                }
            }
            if (!paths.isEmpty()) {
                mQueued.put(bookFile, paths);
            }
        }
    }
}
