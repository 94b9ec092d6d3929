/*
 * Download task for one serialized EPUB chapter that splits its work into child tasks: a
 * pre-resource zip or the book header, shared resources, the chapter list and the chapter's DRM
 * token task. start builds the children through prepareDownloads and counts them in pendingCount.
 * onChildCompleted, also reachable through triggerChildCompleted, decrements that count and
 * completes the parent when it reaches zero. cancel and pause forward to each child and then clear
 * the list, and restart clears the list and builds it again. When notifyWhenDone is set, the
 * chapter task is not made a child; onComplete queues a DRM token task with the read-order manager
 * instead.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DrmPathHelper;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

/**
 * 章节下载任务,可以直接copy
 */

public final class ChapDownloadTask extends BaseDownloadTask {
    /**
     * 为true时只下载书籍文件
     */
    public boolean skipDownloads;
    /**
     * 为true时下载结束后再提交章节任务
     */
    public boolean notifyWhenDone;
    /**
     * The constructor rewrites bookName on this object in place, and duplicate passes this same
     * object to the copy.
     */
    public DownloadInfo downloadInfo;
    /**
     * Book directory joined with the normalized book name; the header download writes here when no
     * pre-resource zip is fetched.
     */
    public String bookFilePath;
    public BookCatalog catalog;

    public String resPath;
    public String preResPath;

    /**
     * Number of children still expected to finish; it is raised only in prepareDownloads and reset
     * to zero by clearChildren.
     */
    public int pendingCount;
    /**
     * Created by the first added task, so it stays null when no child is needed.
     */
    public ArrayList<BaseDownloadTask> childTasks;

    /**
     * Example: with skipDownloads false, a zip needed and both chapter files present, only the zip
     * task is added and pendingCount becomes 1. With skipDownloads true, only the header task can
     * be added, and only when the book file is missing.
     */
    public final void prepareDownloads() {
        DownloadInfo info = getDownloadInfo(this);

        String drmPath = DrmPathHelper.getChapterPath(info.bookId, info.chapterId);
        String localPath = PATH.getSerializedEpubChapPathName(downloadInfo.bookId, downloadInfo.chapterId);
        String newChapPathName = PATH.getChapListPathName_New(downloadInfo.bookId);

        boolean hasZip = false;
        // When the pre-resource zip is fetched, the header, shared-resource and chapter-list
        // downloads below are all skipped.
        if (!skipDownloads && BookOpener2.needsPreResZip(info.bookName, info.bookId)) {
            pendingCount++;
            addFileTask(URL.appendURLParam(URL.URL_EPUB_ZIP_DOWNLOAD + downloadInfo.bookId), getPreResPath(this));
            hasZip = true;
        }

        // The header is fetched even when skipDownloads is true, as long as no zip was queued and
        // the book file is missing.
        if (!hasZip && !FILE.isExist(bookFilePath)) {
            pendingCount++;
            addFileTask(URL.appendURLParam(URL.URL_EPUB_HEADER_DOWNLOAD + downloadInfo.bookId), bookFilePath);
        }

        if (!skipDownloads && !BookOpener2.hasSharedResources(downloadInfo.bookId) && !hasZip) {
            pendingCount++;
            addFileTask(URL.appendURLParam(URL.URL_EPUB_PUB_RES_DOWNLOAD + "&bookId=" + downloadInfo.bookId), getResPath(this));
        }

        if (!skipDownloads && !hasZip && !BookOpener2.hasChapterList(downloadInfo.bookId)) {
            pendingCount++;
            addFileTask(URL.appendURLParam(URL.URL_CHAP_LIST_NEW + "&bid=" + downloadInfo.bookId + "&sid=1&vs=0"), newChapPathName);
        }

        // Added when either the DRM chapter file or the local chapter file is missing; with
        // notifyWhenDone set, onComplete handles the chapter instead.
        if (!notifyWhenDone && !skipDownloads && (!FILE.isExist(drmPath) || !FILE.isExist(localPath))) {
            pendingCount++;
            addChapterTask();
        }
    }

    public ChapDownloadTask(BookCatalog catalog, DownloadInfo info) {
        this(false, catalog, info);
    }

    public ChapDownloadTask(boolean skipDownloads, BookCatalog catalog, DownloadInfo info) {
        this.skipDownloads = skipDownloads;
        this.catalog = catalog;
        downloadInfo = info;
        downloadInfo.bookName = PATH.getRealSerializedepubBookName(downloadInfo.bookName);
        bookFilePath = PATH.getSerializedEpubBookDir(downloadInfo.bookId) + downloadInfo.bookName;

        resPath = PATH.getSerializedEpubResPathName(downloadInfo.bookId, 0);
        preResPath = PATH.getSerializedEpubPreResPathName(downloadInfo.bookId);
    }

    public final void addFileTask(String link, String path) {
        try {
            // Only the pre-resource path gets the zip variant of the download task; each observer
            // is given the target path of its own download.
            ObservableNotifier task = TextUtils.equals(preResPath, path) ? new DownloadTask(downloadInfo.bookId, link, path, true, "zip")
                    : new DownloadTask(downloadInfo.bookId, link, path);
            task.addObserver(new EpubUnzipCallback(this, path));
            if (childTasks == null) {
                childTasks = new ArrayList<>();
            }
            ((ArrayList) childTasks).add(task);
        } catch (Exception ignored) {
        }
    }

    public final void addChapterTask() {
        ObservableNotifier task = new DrmTokenTask(downloadInfo);
        task.addObserver(new ActionCallbackAdapter(this));
        if (childTasks == null) {
            childTasks = new ArrayList<>();
        }
        ((ArrayList) childTasks).add(task);
    }

    /**
     * Resets the counter together with the list, so the next start begins counting from zero.
     */
    public final void clearChildren() {
        if (childTasks != null) {
            childTasks.clear();
        }
        pendingCount = 0;
    }

    /**
     * Does nothing once status is 3. Example: with three children, the third call takes
     * pendingCount from 1 to 0 and completes the task.
     */
    public final void onChildCompleted() {
        if (this.status == 3) {
            return;
        }
        pendingCount--;
        if (pendingCount == 0) {
            onComplete();
        }
    }

    public void setNotifyWhenDone(boolean b) {
        notifyWhenDone = b;
    }

    @Override
    public void start() {
        super.start();
        prepareDownloads();
        // With no children the task completes at once; with a net type of -1 it fails before any
        // child starts.
        if (childTasks == null || childTasks.isEmpty()) {
            onComplete();
        } else if (Device.getNetType() == -1) {
            onFailure("HTTP.NET_TYPE_INVALID");
        } else {
            for (BaseDownloadTask task : childTasks) {
                task.start();
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (childTasks == null) {
            return;
        }
        for (BaseDownloadTask task : childTasks) {
            if (task != null) {
                // Logs each child's index and class before cancelling it.
                LOG.e("cancel ChapDownload child ,index=" + childTasks.indexOf(task) + ", name=" + task.getClass().getSimpleName());
                task.cancel();
            }
        }
        clearChildren();
    }

    @Override
    public void restart() {
        super.restart();
        // Clearing before start keeps prepareDownloads from adding to the old list and count.
        clearChildren();
        start();
    }

    @Override
    public void pause() {
        super.pause();
        if (childTasks == null) {
            return;
        }
        for (BaseDownloadTask task : childTasks) {
            if (task != null) {
                task.pause();
            }
        }
        // The children are dropped after pausing, so the next start builds a fresh set.
        clearChildren();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The DRM token task is queued only after every child download has finished.
        if (notifyWhenDone) {
            DrmTokenTask task = new DrmTokenTask(downloadInfo);
            task.addObserver(new ChapterMessageListener(this));
            ReadOrderTaskManager.getInstance().enqueueTask(task);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a new task built by duplicate, so children, pendingCount and notifyWhenDone are
        // not carried over.
        return duplicate();
    }

    @Override
    public String getKey() {
        // Example: book 12, chapter 3 gives "ChapDownloadTask_12_3".
        return "ChapDownloadTask_" + downloadInfo.bookId + "_" + downloadInfo.chapterId;
    }

    @Override
    public int getBookId() {
        return downloadInfo.bookId;
    }

    @Override
    public BaseDownloadTask copy() throws CloneNotSupportedException {
        return duplicate();
    }

    public String getFilePath() {
        return bookFilePath;
    }

    public ChapDownloadTask duplicate() {
        // Builds a new task from the same settings and DownloadInfo object; notifyWhenDone starts
        // false again.
        return new ChapDownloadTask(skipDownloads, catalog, downloadInfo);
    }

    public static boolean isSkipDownloads(ChapDownloadTask task) {
        return task.skipDownloads;
    }

    public static DownloadInfo getDownloadInfo(ChapDownloadTask task) {
        return task.downloadInfo;
    }

    public static BookCatalog getCatalog(ChapDownloadTask task) {
        return task.catalog;
    }

    public static String getResPath(ChapDownloadTask task) {
        return task.resPath;
    }

    public static String getPreResPath(ChapDownloadTask task) {
        return task.preResPath;
    }

    public static String getBookFilePath(ChapDownloadTask task) {
        return task.bookFilePath;
    }

    public static void triggerChildCompleted(ChapDownloadTask task) {
        task.onChildCompleted();
    }

}
