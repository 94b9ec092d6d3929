/*
 * Shared downloader that turns a 1-based chapter range into one download task keyed by its pack
 * path, rebuilds tasks on restart, and reacts when a chapter file lands. Both entry points replace
 * the held downloadTask and the completion callback clears it, while wifiOnly, read when a
 * download begins, decides how a finished chapter is announced.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;

import chapterdownload.ChapterDownloadTask;

public final class BookDownloader extends DownloadTaskManager2 {
    public static BookDownloader sInstance;
    public ChapterDownloadTask downloadTask;
    public boolean cancelled = false;
    public boolean wifiOnly;
    public boolean autoStart = true;

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public BookDownloader() {
        super();
        ensureTaskMap();
    }

    public static BookDownloader getInstance() {
        if (sInstance == null) {
            synchronized (BookDownloader.class) {
                sInstance = new BookDownloader();
            }
        }
        return sInstance;
    }

    //显示加载弹窗
    public void showProgressDialog(String title, String message) {
        // The dialog opens only when no task is held or the held one has finished.
        if (downloadTask == null || downloadTask.isFinished())
            APP.showProgressDialog(title, new ChapterCancelListener(this), message);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Cancels and removes the held task by its originalPath; nothing happens when no task is held
     * or that path is empty.
     */
    public void resumeDownload() {
        if (null != downloadTask) {
            String taskId = downloadTask.mDownloadInfo.originalPath;
            if (!StringUtils2.isEmpty(taskId)) {
                cancelAndRemoveTask(taskId);
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /* 下载章节
     * @param bookId 书籍id
     */
    public synchronized String downloadChapter(int bookId, String price, int startIndex, int endIndex, String feePackages,
                                               String freeChapterBoundary, String feeChapterBoundary) {
        wifiOnly = ChapterDownloadQueue.getInstance().isPaused();
        cancelled = false;
        // Callers pass 1-based indexes, so chapters 1..3 become 0..2; a start of 0 or a range like
        // 3..1 returns an empty string and builds no task.
        startIndex -= 1;
        endIndex -= 1;
        if (startIndex < 0 || endIndex < 0 || startIndex > endIndex) {
            return "";
        }
        String packPathName = PATH.getPACKPathName(bookId, startIndex);
        String chapPathName = PATH.getChapPathName(bookId, startIndex);
        ReadingSessionManager.getInstance().removeSession(chapPathName);
        ChapterDownloadQueue.getInstance().removeWaitingTask(chapPathName);
        // A task already registered under the same pack path is reused: its path is returned and
        // no second task is added.
        if (containsTask(packPathName)) {
            return packPathName;
        }
        downloadTask = new ChapterDownloadTask();
        downloadTask.init(bookId, startIndex, startIndex, endIndex, freeChapterBoundary, feeChapterBoundary, packPathName);
        if (!autoStart) {
            downloadTask.pause();
        }
        addTask(downloadTask);
        StringBuffer endParams = new StringBuffer();
        endParams.append("price=" + price);
        endParams.append("&bookId=" + bookId);
        String errorCallback;
        // Appends price and bookId with '&' when feePackages already has a '?' after its first
        // character, otherwise with '?', e.g. "u?a=1" with price 5 and book 9 becomes
        // "u?a=1&price=5&bookId=9".
        if (feePackages.indexOf("?") > 0) {
            errorCallback = feePackages + "&" + endParams.toString();
        } else {
            errorCallback = feePackages + "?" + endParams.toString();
        }
        if (TextUtils.isEmpty(errorCallback)) {
            downloadTask.start();
        } else {
            ReadingSessionManager.getInstance().startSession(errorCallback, packPathName, 6);
        }
        return packPathName;
    }

    //重新启动下载
    public synchronized void restartTask(ChapterDownloadTask task) {
        // Rebuilds the task for the old task's current chapter, keeping its start and end indexes
        // and fee parameters, after removing that chapter from the waiting queue.
        int chapterIndex = task.getChapterIndex();
        String packPathName = PATH.getPACKPathName(task.getBookId(), chapterIndex);
        String chapPathName = PATH.getChapPathName(task.getBookId(), chapterIndex);
        ChapterDownloadQueue.getInstance().removeWaitingTask(chapPathName);
        downloadTask = null;
        downloadTask = new ChapterDownloadTask();
        if (!task.isFinished()) {
            downloadTask.pause();
        }
        downloadTask.init(task.getBookId(), task.getStartIndex(), chapterIndex, task.getEndIndex(),
                task.getFeeParam1(), task.getFeeParam2(), packPathName);
        if (downloadTask != null) {
            downloadTask.start();
        }
    }

    public void onChapterDownloaded(String filePath, String chapName, int bookID, int chapterIndex) {
        // Acts only when no task is held or it has finished; if the file exists, wifiOnly chooses
        // between posting message 111 with the chapter name and asking the queue to open the file,
        // and the held task is then dropped.
        if (downloadTask == null || downloadTask.isFinished()) {//章节下载完成之后的回调
            if (FILE.isExist(filePath)) {
                if (wifiOnly) {
                    Message msg = new Message();
                    msg.what = 111;
                    msg.obj = chapName;
                    APP.sendMessage(msg);
                } else
                    ChapterDownloadQueue.sendOpenChapterMessage(filePath, chapterIndex, true);
            }
            downloadTask = null;
        }
    }
}
