/*
 * Downloads a chapter pack of a serialized book. The constructor reads startChapID and endChapID
 * from the pack URL into the pack's index range. start requests the chapter list from currentIndex
 * with a ChapPackDownloadCallback, and queueChapters turns each returned list into
 * ChapDownloadTask and ChapterRangeTask work. In sync mode (taskType 4 or 5), start also registers
 * the book through showDownloadedBook, and removeCachedBook later drops the matching background
 * download entry. stop and cancel tear down both the network request and the chapter queue.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppStrings;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackDownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public final class ChapPackDownloadTask extends BaseDownloadTask {
    /** 所属BookCatalog */
    public final BookCatalog catalog;
    /**
     * The caller's pack info, which the constructor edits in place: downloadURL may lose its
     * startChapID parameter, and startIndex and endIndex may change.
     */
    public final ChapPackFeeInfo chapPackInfo;
    /**
     * Chapter id the next pack request starts from; start appends it as startChapID, and
     * queueChapters compares it with startIndex to recognise the first page of results.
     */
    public int currentIndex;

    /**
     * Read only by queueChapters: when the dialog is shown and a single chapter comes back, the
     * pack task is not added as a background task.
     */
    public boolean progressDialogShown = false;

    /**
     * When true, start skips the sync-mode showDownloadedBook step and queueChapters skips the
     * first-chapter path.
     */
    public boolean cancelled = false;
    /**
     * Derived from taskType inside start, so queueChapters and removeCachedBook see the right
     * value only after start has run.
     */
    public boolean syncMode = false;
    /**
     * Created lazily by queueChapters and reused across calls; stop and cancel cancel everything
     * in it.
     */
    public ChapterTaskQueue taskQueue;
    /**
     * Id of the last chapter in the most recent list that went through the queued path of
     * queueChapters.
     */
    public int lastChapterId;
    public UrlRequestTask netTask;
    public DownloadProgress progress;
    public ProgressListener progressListener;

    public ChapPackDownloadTask(BookCatalog catalog, ChapPackFeeInfo chapPackInfo, int type) {
        if (chapPackInfo == null)
            throw new IllegalArgumentException("chapPackInfo can not be null");

        this.catalog = catalog;
        this.taskType = type;
        this.chapPackInfo = chapPackInfo;
        // A non-positive end index becomes -1; an endChapID in the URL may still override it
        // below.
        if (this.chapPackInfo.endIndex <= 0)
            this.chapPackInfo.endIndex = -1;

        // Removes startChapID from the URL because start appends its own value built from
        // currentIndex; e.g. "a?b=5&startChapID=12&c=1" becomes "a?b=5&c=1" with startIndex 12.
        // The text is removed only when it follows & or ? and matches the parsed number exactly.
        try {
            Uri uri = Uri.parse(this.chapPackInfo.downloadURL);
            String startChapID = uri.getQueryParameter("startChapID");
            String endChapID = uri.getQueryParameter("endChapID");
            if (!StringUtils2.isEmpty(startChapID))
            {
                int tempStart = Integer.parseInt(startChapID);
                // Values below 1 leave both the URL and startIndex untouched.
                if (tempStart >= 1)
                {
                    String tempurl = null;
                    if (this.chapPackInfo.downloadURL.contains("&startChapID="))
                        tempurl = "&startChapID=" + tempStart;
                    else if (this.chapPackInfo.downloadURL.contains("?startChapID="))
                        tempurl = "?startChapID=" + tempStart;

                    if (!StringUtils2.isEmpty(tempurl))
                    {
                        this.chapPackInfo.downloadURL = this.chapPackInfo.downloadURL.replace(tempurl, "");
                        this.chapPackInfo.startIndex = tempStart;
                    }
                }
            }
            if (!StringUtils2.isEmpty(endChapID))
            {
                int tempend = Integer.parseInt(endChapID);
                // endChapID only sets endIndex and stays in the URL.
                if (tempend >= 1)
                {
                    this.chapPackInfo.endIndex = tempend;
                }
            }
        } catch (Exception e) {
            // A non-numeric parameter or an unparsable URL is reported and logged, and
            // construction goes on with whatever fields were already set.
            CrashHandler.throwCustomCrash(e);
            LOG.e(e);
        }

        // The download cursor begins at the start index, which may have come from the URL above.
        this.currentIndex = this.chapPackInfo.startIndex;
    }

    @Override
    public String getKey() {
        // One key per book and task type, e.g. bookId 100 with type 3 gives
        // "ChapPackDownloadTask_100_3", so two pack tasks for the same book and type share a key.
        return "ChapPackDownloadTask_" + this.chapPackInfo.bookId + "_" + this.taskType;
    }

    @Override
    public int getBookId() {
        return this.chapPackInfo.bookId;
    }

    @Override
    public void onFailed() {
        super.onFailed();
    }

    @Override
    public void start() {
        super.start();

        // Cancelling the previous request first means a restart never leaves two pack requests
        // running.
        if (this.netTask != null) {
            this.netTask.cancel();
        }

        // When getNetType returns -1, no request is made: the task is marked failed and a false
        // result is sent for the book.
        if (Device.getNetType() == -1) {
            // 直接失败
            this.onFailed();
            BookDownloadHelper.sendDownloadResult(this.chapPackInfo.bookId, false);
            return;
        }
        // Types 1 and 2 get their progress record only once; later starts reuse it, so its indices
        // keep the values from the first start.
        if (this.taskType == 1
                || this.taskType == 2) {
            if (this.progress == null) {
                this.progress = new DownloadProgress();
                this.progress.endIndex = this.chapPackInfo.endIndex;
                this.progress.startIndex = this.chapPackInfo.startIndex;
                this.progress.currentIndex = this.currentIndex;
            }
        }

        this.syncMode = this.taskType == 4
                || this.taskType == 5;

        // In sync mode the book is registered before any chapter arrives, starting at the pack's
        // first chapter; the toast flag is true only for type 4.
        if (syncMode && !this.cancelled) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.bookId = this.chapPackInfo.bookId;
            downloadInfo.chapterId = this.chapPackInfo.startIndex;
            downloadInfo.bookName = this.chapPackInfo.bookName;
            showDownloadedBook(downloadInfo, this.catalog.relBookId,
                    this.taskType == 4);
        }

        // Each request carries currentIndex as startChapID, which is why the constructor removed
        // any earlier one; the reply goes to a new ChapPackDownloadCallback holding this task.
        String url = URL.appendURLParam(this.chapPackInfo.downloadURL) + "&startChapID=" + this.currentIndex;
        this.netTask = new UrlRequestTask(url);
        this.netTask.setCallback(new ChapPackDownloadCallback(this));
        this.netTask.start();
    }

    @Override
    public void stop() {
        super.stop();
        // Both the pack request and any queued chapter work are cancelled, because either one may
        // still be running when the task is stopped.
        if (this.netTask != null) {
            this.netTask.cancel();
        }
        if (this.taskQueue != null) {
            this.taskQueue.cancelAll();
        }
    }

    @Override
    public void restart() {
        super.restart();
        this.start();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Same teardown as stop, done after the base cancel.
        if (this.netTask != null) {
            this.netTask.cancel();
        }
        if (this.taskQueue != null) {
            this.taskQueue.cancelAll();
        }
    }

    /**
     * 进度更新监听
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * chaps must hold at least one element, because get(0) is read before any check; a null first
     * entry fails the task.
     */
    public final void queueChapters(List<ChapPackDownloadInfo.ChapDownloadInfo> chaps, int bookId) {
        ChapPackDownloadInfo.ChapDownloadInfo first = chaps.get(0);
        if (first == null) {
            onFailed();
            return;
        }

        // First-chapter path: taken for types 2 to 5 when this is still the first page
        // (currentIndex equals startIndex), the first chapter is the pack's start chapter, and the
        // task is not cancelled. Only that chapter gets a task here, and the whole list is handed
        // to its ChapterDownloadCallback.
        if ((this.taskType == 3 ||
                this.taskType == 2 ||
                this.taskType == 4 ||
                this.taskType == 5) &&
                this.currentIndex == this.chapPackInfo.startIndex
                && first.chapterId == this.chapPackInfo.startIndex && !this.cancelled) {

            DownloadInfo info = new DownloadInfo();
            info.bookName = this.chapPackInfo.bookName;
            info.bookId = bookId;
            info.chapterId = first.chapterId;
            info.downloadUrl = first.url;

            ChapDownloadTask chapTask;
            if (this.syncMode)
                chapTask = new ChapDownloadTask(true, this.catalog, info);
            else
                chapTask = new ChapDownloadTask(this.catalog, info);

            chapTask.setCallback(new ChapterDownloadCallback(this, first, chaps, chapTask, info));

            // 加入后台下载任务列表
            if (this.syncMode || !this.progressDialogShown
                    || (this.progressDialogShown && chaps.size() > 1)) {
                // The condition leaves out only one case, a shown progress dialog with a
                // one-chapter list; in every other case this pack task is added to the background
                // list.
                ReadOrderTaskManager.getInstance().enqueueBackgroundTask(this);
            }

            // Sync mode starts the chapter task directly. Type 3 first shows a cancellable
            // progress dialog, and type 2 first sends message 920003; in both cases the task is
            // then started through ReadOrderTaskManager.
            if (this.syncMode) {
                chapTask.start();
            } else if (this.taskType == 3) {
                APP.showProgressDialog(AppStrings.PROGRESS_MESSAGE, new DialogCancelListener(this), null);
                ReadOrderTaskManager.getInstance().startTask(chapTask);
            } else if (this.taskType == 2) {
                APP.sendEmptyMessage(920003);
                ReadOrderTaskManager.getInstance().startTask(chapTask);
            }
            // Returning here leaves taskQueue untouched on the first-chapter path.
            return;
        }

        StringBuilder sb = new StringBuilder();
        List<String> cids = new ArrayList<>();

        if (this.taskQueue == null) {
            this.taskQueue = new ChapterTaskQueue();
        }
        // Queued path: each chapter gets a task with skipDrm set and its own
        // ChapterDownloadCallback2, while the chapter ids are grouped ten to a comma-joined
        // string.
        for (int i = 0; i < chaps.size(); i++) {
            ChapPackDownloadInfo.ChapDownloadInfo chap = chaps.get(i);
            if (i == chaps.size() - 1) {
                this.lastChapterId = chap.chapterId;
            }

            DownloadInfo info = new DownloadInfo();
            info.bookName = this.chapPackInfo.bookName;
            info.bookId = bookId;
            info.chapterId = chap.chapterId;
            info.downloadUrl = chap.url;
            info.skipDrm = true;

            ChapDownloadTask chapTask = new ChapDownloadTask(this.catalog, info);
            chapTask.setCallback(new ChapterDownloadCallback2(this, chap));
            this.taskQueue.addTask(chapTask);

            // A new group starts at indices 0, 10, 20 and so on; e.g. 23 chapters give groups for
            // indices 0-9, 10-19 and 20-22, which makes three strings in cids.
            if (i == 0) {
                sb.append(chap.chapterId);
            } else if (i % 10 == 0) {
                cids.add(sb.toString());
                sb = new StringBuilder();
                sb.append(chap.chapterId);
            } else {
                sb.append(",");
                sb.append(chap.chapterId);
            }

            // The last group is flushed here, since no later index would close it.
            if (i == chaps.size() - 1) {
                cids.add(sb.toString());
            }
        }

        // 格式化cids
        int size = cids.size();
        for (int i = 0; i < size; i++) {
            String chapterIds = cids.get(i);

            // One ChapterRangeTask per group, each added after all the chapter tasks.
            ChapterRangeTask rangeTask = new ChapterRangeTask(bookId, chapterIds);
            this.taskQueue.addTask(rangeTask);
        }

        // The queue is set to non-concurrent, with a PlaybackCountdownCallback as its listener.
        this.taskQueue.setConcurrent(false);
        this.taskQueue.setListener(new PlaybackCountdownCallback(this));
    }

    /**
     * 下载完成,展示已下载书籍 下载进度toast
     */
    public final void showDownloadedBook(DownloadInfo info, int relBookId, boolean showToast) {
        // 先消除对话框
        if (showToast) {
            APP.hideProgressDialog();
        }

        // A null info still hides the dialog first and then does nothing more.
        if (info == null) {
            return;
        }

        // The book path is the serialized-epub directory for bookId plus the cleaned book name;
        // removeCachedBook builds the same path to find the background entry.
        String bookName = PATH.getRealSerializedepubBookName(info.bookName);
        String bookPath = PATH.getSerializedEpubBookDir(info.bookId) + bookName;

        // 从数据库获得最近的书本，如果名字一样，操作
        BookItem addBook = DBAdapter.getInstance().queryBook(bookPath);

        String name = FILE.getNameNoPostfix(bookPath);

        // 数据库已存在记录时提示并返回
        if (addBook != null && !this.catalog.isCloudSync && !this.catalog.notToast) {
            // An existing record is reported as downloaded and ends the call here, unless cloud
            // sync or notToast is set; in those cases the record is reused below.
            APP.showToast(name + AppStrings.TOAST_SUFFIX);
            BookDownloadHelper.sendDownloadResult(this.chapPackInfo.bookId, true);
            return;
        }

        boolean isBookExit = FILE.isExist(bookPath);
        // 0 when the book file is already on disk, 3 when it still has to be fetched; only 0 skips
        // the file download further down.
        int downloadState = isBookExit ? 0 : 3;

        // A new item is built when there is no record or the record has no download URL, so an
        // existing record with a URL keeps its own fields.
        if (addBook == null || TextUtils.isEmpty(addBook.mDownUrl)) {
            addBook = new BookItem();
            addBook.mFile = bookPath;
            addBook.mName = name;
            addBook.mName = PATH.getBookNameNoQuotation(addBook.mName);
            addBook.mBookID = info.bookId;
            addBook.mDownUrl = URL.appendURLParam(URL.URL_EPUB_HEADER_DOWNLOAD
                    + info.bookId);
            addBook.mReadTime = System.currentTimeMillis();
            addBook.mType = 24;
            addBook.mDownStatus = downloadState;
            addBook.mDownTotalSize = 0;
            // The reading position is the chapter before info.chapterId, with 0 as the floor:
            // chapter 5 gives 4, and chapter 1 gives 0.
            int chapterId = info.chapterId - 1 > 0 ? info.chapterId - 1 : 0;
            addBook.mReadPosition = core.createPosition(chapterId, 0, false);
            addBook.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
        }
        // -2 marks the item as unsaved; it is inserted below only if mID is still -2 after the
        // cover step.
        addBook.mID = -2L;

        // Cloud-synced books use the catalog's cover file if it exists, otherwise a download-icon
        // path derived from the sync cover URL; other books use a cover path next to the book file
        // and are updated from the catalog.
        if (this.catalog != null && this.catalog.isCloudSync) {
            if (FILE.isExist(this.catalog.curCoverPath)) {
                addBook.mCoverPath = this.catalog.curCoverPath;
            } else {
                addBook.mCoverPath = FileDownloadConfig
                        .getDownloadFullIconPathHashCode(BookshelfSyncManager
                                .getCoverUrl(addBook.mType, addBook.mBookID));
            }
        } else {
            addBook.mCoverPath = PATH.getCoverPathName(bookPath);
            ChapterFileHelper.updateBookItem(this.catalog, info, addBook);
        }

        if (addBook.mID == -2L) {
            addBook.mID = DBAdapter.getInstance().insertUpdateBook(addBook,
                    this.catalog.relBookId);
        }

        // A negative id from the database ends the call with a failure result and no file
        // download.
        if (addBook.mID < 0) {
            BookDownloadHelper.sendDownloadResult(this.chapPackInfo.bookId, false);
            return;
        }

        if (showToast && !this.catalog.isCloudSync && !this.catalog.notToast) {
            APP.showToast(name + AppStrings.TOAST_SUFFIX);
        }
        // Success is reported as soon as the record exists, before any file download starts.
        BookDownloadHelper.sendDownloadResult(this.chapPackInfo.bookId, true);

        if (!this.catalog.isCloudSync) {
            APP.sendEmptyMessage(10110);
        }

        // File not on disk: an EpubDownloader config fetches the book from its header download
        // URL. For cloud sync it is added with finishType 1 and started at once by file path;
        // otherwise it is only added, with finishType 2.
        if (downloadState != 0
                && downloadState != 4) {
            EpubDownloader.AppStartupConfig config = new EpubDownloader.AppStartupConfig((showToast || this.catalog.isCloudSync)
                    && !this.catalog.notToast);
            config.mIsDownloadSyncBook = this.catalog.isCloudSync;
            config.mCloudTmpPath = this.catalog.cloudBookPathTmp;
            config.init(URL.appendURLParam(addBook.mDownUrl), addBook.mFile, 0, true);
            if (config.mIsDownloadSyncBook) {
                config.mDownloadInfo.finishType = 1;
                ReadOrderTaskManager.getInstance().getConfig()
                        .addTask(config);
                ReadOrderTaskManager.getInstance().getConfig()
                        .startTask(config.mDownloadInfo.filePath);
            } else {
                config.mDownloadInfo.finishType = 2;
                ReadOrderTaskManager.getInstance().getConfig()
                        .addTask(config);
            }

        } else {
            // File already on disk: a cloud-synced book updates the sync manager and sends message
            // 122 with the temporary cloud path, plus message 123 unless notToast is set.
            if (this.catalog.isCloudSync) {
                BookshelfSyncManager.getInstance().updateBookInfo(addBook);
                Bundle bundle = new Bundle();
                bundle.putString("cloudBookPathTmp",
                        this.catalog.cloudBookPathTmp);
                APP.sendMessage(122, addBook.mFile,
                        bundle);
                if (!this.catalog.notToast) {
                    APP.sendMessage(123, addBook.mFile);
                }
            }
        }
    }

    /**
     * Once a chapter of the pack has arrived (sync mode, or the one chapter asked for with the
     * progress dialog up: ChapterDownloadCallback), the book's background-download record is
     * released.
     */
    public static void invokeReleaseTask(ChapPackDownloadTask task) {
        task.removeCachedBook();
    }

    /**
     * Acts only in sync mode and only on an entry that exists: the background entry for the book
     * path is cancelled and removed, and messages 124 and 120 then carry that path.
     */
    public final void removeCachedBook() {
        // 如果是同步下载，要移除后台下载记录
        if (syncMode && this.chapPackInfo != null) {
            String bookName = PATH.getRealSerializedepubBookName(this.chapPackInfo.bookName);
            String bookPath = PATH.getSerializedEpubBookDir(this.chapPackInfo.bookId) + bookName;
            if (ReadOrderTaskManager.getInstance().getConfig().containsTask(bookPath)) {
                ReadOrderTaskManager.getInstance().getConfig()
                        .cancelAndRemoveTask(bookPath);
                APP.sendMessage(124, bookPath);
                APP.sendMessage(120, bookPath);
            }
        }
    }

    /**
     * 更新进度
     */
    public static class DownloadProgress {
        /**
         * Filled from chapPackInfo and currentIndex the first time start runs for types 1 and 2.
         */
        public int startIndex;
        public int endIndex;
        public int currentIndex;
    }

    /**
     * 更新进度
     */
    public interface ProgressListener {
        void onEventProgress(DownloadProgress progress, boolean auto);
    }
}
