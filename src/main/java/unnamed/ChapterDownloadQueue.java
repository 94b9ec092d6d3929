/*
 * Queues chapter downloads and feeds them into the inherited task manager, keyed by the chapter
 * file path from PATH.getChapPathName. A request does nothing when that file exists or a task for
 * its path is already present. Type 0 requests start at once; other types wait in an
 * insertion-ordered map, and startNextWaitingTask pulls them one at a time against
 * getMaxConcurrent. Per-book limits cut the queue off at a chapter. Each started task is handed to
 * ReadingSessionManager with a URL from buildChapterFeeUrl or a given fee URL.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseIntArray;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChapterDownloadQueue extends DownloadTaskManager2 {

    /**
     * Created lazily by getInstance under the class lock.
     */
    public static ChapterDownloadQueue instance;

    /**
     * Waiting chapters are keyed by chapter path. LinkedHashMap keeps insertion order, so the
     * oldest request is started first.
     */
    public Map<String, ChapterTask> waitingTasks;
    /**
     * Per-book chapter cutoff. A missing entry reads as 0, which means no limit.
     */
    public SparseIntArray limitsByBook;
    /**
     * Set by requestChapter and cleared by startChapterDownload; read back only through isPaused.
     */
    public boolean paused = false;

    public ChapterDownloadQueue() {
        this.waitingTasks = new LinkedHashMap();
        this.limitsByBook = new SparseIntArray();
        ensureTaskMap();
    }

    public static void sendOpenBookMessage(String str) {
        Message message = new Message();
        message.what = 110;
        Bundle bundle = new Bundle();
        bundle.putString("BookPathName", str);
        // Sends a chapter id of -1 with the book path alone, unlike sendOpenChapterMessage, which
        // passes a real id and flags.
        bundle.putInt("ChapID", -1);
        message.setData(bundle);
        APP.sendMessage(message);
    }

    public class ChapterTask {

        public int bookId;
        public int chapterId;
        public int downloadType;

        /**
         * Private, so only this queue creates waiting entries.
         */
        private ChapterTask() {
        }
    }

    public void setLimit(int bookId, int limit) {
        int oldLimit = getLimit(bookId);
        // Only lowers an existing limit, and a stored 0 counts as unset and is replaced. Example:
        // setLimit(7, 20) followed by setLimit(7, 30) keeps 20, while setLimit(7, 10) lowers it to
        // 10.
        if (oldLimit == 0 || limit < oldLimit) {
            this.limitsByBook.put(bookId, limit);
        }
    }

    public int getLimit(int bookId) {
        return this.limitsByBook.indexOfKey(bookId) >= 0 ? this.limitsByBook.get(bookId) : 0;
    }

    public synchronized void removeBookTasks(int bookId, int downloadType) {
        Iterator<String> iterator = this.waitingTasks.keySet().iterator();
        while (iterator.hasNext()) {
            String chapPath = iterator.next();
            int taskBookId = PATH.getBookIDByChapPathName(chapPath);
            // The book id is parsed back out of the path key. Only tasks of that book with exactly
            // this download type are dropped.
            if (taskBookId == bookId && this.waitingTasks.get(chapPath).downloadType == downloadType) {
                iterator.remove();
            }
        }
    }

    public synchronized void startNextWaitingTask() {
        LOG.I("chap", "waiting count:" + this.waitingTasks.size());
        if (this.waitingTasks.isEmpty()) {
            return;
        }
        // Starts nothing while the running count has reached getMaxConcurrent, which is 1. Waiting
        // chapters therefore start one by one as this method is called again.
        if (size() >= getMaxConcurrent()) {
            LOG.I("chap", "runing count:" + size());
            return;
        }
        LOG.I("chap", "waiting start");

        String chapPath = this.waitingTasks.keySet().iterator().next();
        ChapterTask chapterTask = this.waitingTasks.get(chapPath);
        // The entry is removed before the checks below. A chapter already on disk or already
        // running is simply dropped, and this call then starts nothing else.
        this.waitingTasks.remove(chapPath);
        if (FILE.isExist(chapPath)) {
            return;
        }
        if (containsTask(chapPath)) {
            LOG.E("chap", "startNextWaitingTask:" + isDownloading(chapPath));
            return;
        }
        int bookId = chapterTask.bookId;
        int chapterId = chapterTask.chapterId;
        int maxChap = getLimit(bookId);
        // A limit of 0 means no cutoff; otherwise only chapters below the limit start. With limit
        // 10, chapter 9 starts, but chapter 10 clears every waiting type-1 task of that book.
        if (maxChap <= 0 || chapterId < maxChap) {
            if (tryStartTask(bookId, chapterId, "", null)) {
                ReadingSessionManager.getInstance().startSession(buildChapterFeeUrl(bookId, chapterId), chapPath, 3);
            }
        } else {
            removeBookTasks(bookId, 1);
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public synchronized void removeWaitingTask(String chapPath) {
        Iterator<String> iterator = this.waitingTasks.keySet().iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            // Keys are unique, so returning after the first match removes at most one entry.
            if (path != null && path.equals(chapPath)) {
                iterator.remove();
                return;
            }
        }
    }

    public final void startWaitingTask(String chapPath) {
        // Unlike startNextWaitingTask, this skips the limit and concurrency checks and starts the
        // chapter at once.
        ChapterTask chapterTask = this.waitingTasks.get(chapPath);
        if (chapterTask != null) {
            this.waitingTasks.remove(chapPath);
            int bookId = chapterTask.bookId;
            int chapterId = chapterTask.chapterId;
            if (tryStartTask(bookId, chapterId, "", null)) {
                ReadingSessionManager.getInstance().startSession(buildChapterFeeUrl(bookId, chapterId), chapPath, 4);
            }
        }
    }

    public synchronized String requestChapter(int bookId, int chapterId, int downloadType) {
        // Marks the queue paused on every request, whatever the outcome.
        this.paused = true;
        String chapPath = PATH.getChapPathName(bookId, chapterId);
        if (downloadType == 0) {
            ChapterDownloader.getInstance().cancelAndRemoveTask(chapPath);
        }
        if (!FILE.isExist(chapPath) && !containsTask(chapPath)) {
            // A chapter that is already waiting is not queued twice. Type 0 promotes it to start
            // now, other types leave it in place, and in this case no next task is pulled.
            if (this.waitingTasks.containsKey(chapPath)) {
                if (downloadType == 0) {
                    startWaitingTask(chapPath);
                }
                LOG.I("chap", "isHaveTask:" + chapPath);
                return chapPath;
            }
            if (downloadType == 0) {
                if (tryStartTask(bookId, chapterId, "", null)) {
                    ReadingSessionManager.getInstance().startSession(buildChapterFeeUrl(bookId, chapterId), chapPath, 4);
                }
            } else {
                ChapterTask waitingTask = new ChapterTask();
                waitingTask.bookId = bookId;
                waitingTask.chapterId = chapterId;
                waitingTask.downloadType = downloadType;
                this.waitingTasks.put(chapPath, waitingTask);
            }
            // Runs after both branches. A type-0 start is therefore followed by an attempt to pull
            // the oldest waiting chapter, which the concurrency check holds back while a task is
            // running.
            startNextWaitingTask();
            return chapPath;
        }
        return chapPath;
    }

    public String buildChapterFeeUrl(int bookId, int chapterId) {
        StringBuilder sb = new StringBuilder();
        sb.append(URL.URL_CHAP_FEE);
        sb.append(bookId);
        sb.append("&cp=");
        // The cp parameter is one-based. For example, bookId 5 with chapterId 0 gives URL_CHAP_FEE
        // + "5&cp=1&rt=3", followed by the extra params.
        sb.append(chapterId + 1);
        sb.append("&rt=3");
        sb.append(ReadingSessionManager.getInstance().buildExtraParams());
        String requestUrl = URL.appendURLParam(sb.toString());
        // The save_assets flag is appended after appendURLParam: 1 for books ReadingSessionManager
        // reports as auto-order, 0 otherwise.
        if (ReadingSessionManager.isAutoOrderBook(bookId)) {
            return requestUrl + "&save_assets=1";
        }
        return requestUrl + "&save_assets=0";
    }

    public synchronized String startChapterDownload(int bookId, int chapterId, String freeTry, String fee, String newUrl) {
        // Clears the pause set by requestChapter before checking the file and the running tasks.
        this.paused = false;
        String chapPath = PATH.getChapPathName(bookId, chapterId);

        if (FILE.isExist(chapPath)) {
            return chapPath;
        } else if (containsTask(chapPath)) {
            LOG.E("chap", "startTask:" + isDownloading(chapPath));
            return chapPath;
        }

        // Any ChapterDownloader task for this path is cancelled, so the new task with its own URL
        // and freeTry value replaces it.
        ChapterDownloader.getInstance().cancelAndRemoveTask(chapPath);
        String zipPathName = PATH.getChapPathName(bookId, chapterId);
        if (tryStartTask(bookId, chapterId, newUrl, freeTry)) {
            // Without a fee string the task starts directly. With one, the fee URL goes to
            // ReadingSessionManager together with the chapter path.
            if (fee == null || fee.length() <= 0) {
                startTask(zipPathName);
            } else {
                ReadingSessionManager.getInstance().startSession(URL.appendURLParam(fee), zipPathName, 2);
            }
        }
        return zipPathName;
    }

    /**
     * Returns true only when the chapter file is missing, no task exists for its path, and addTask
     * accepts the new task. Callers start a session only on true.
     */
    public final boolean tryStartTask(int bookId, int chapterId, String url, String freeTry) {
        boolean startSuccess = false;
        String chapPath = PATH.getChapPathName(bookId, chapterId);
        if (!FILE.isExist(chapPath)) {
            DownloadTasks.Task task = new DownloadTasks.Task();
            task.init(bookId, chapterId, url, freeTry, chapPath);
            if (!containsTask(chapPath)) {
                startSuccess = addTask(task);
            }
        }
        return startSuccess;
    }

    public static void sendOpenChapterMessage(String bookPathName, int chapterId, boolean isOnlineRead) {
        Message msg = new Message();
        msg.what = 110;
        Bundle bundle = new Bundle();
        bundle.putString("BookPathName", bookPathName);
        bundle.putInt("ChapID", chapterId);
        bundle.putBoolean("OnlineRead", isOnlineRead);
        bundle.putBoolean("FromWeb", true);
        msg.setData(bundle);
        APP.sendMessage(msg);
    }

    public static void showProgressDialog(String title, String message) {
        APP.showProgressDialog(title, new CancelCallback(), message);
    }

    public static ChapterDownloadQueue getInstance() {
        ChapterDownloadQueue chapterDownloadQueue;
        // Both lookup and creation happen under the class lock, so concurrent first calls create
        // only one queue.
        synchronized (ChapterDownloadQueue.class) {
            if (instance != null) {
                chapterDownloadQueue = instance;
            } else {
                instance = new ChapterDownloadQueue();
                chapterDownloadQueue = instance;
            }
        }
        return chapterDownloadQueue;
    }

    @Override
    public int getMaxConcurrent() {
        // Caps running downloads at one for startNextWaitingTask.
        return 1;
    }
}
