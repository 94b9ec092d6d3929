/*
 * Singleton that downloads book chapters to files on top of DownloadTaskManager2, holding chapters
 * in an ordered map until a download slot is free. requestChapter sends a chapter to
 * ChapterDownloadQueue, starts it at once, or parks it when the running count has reached
 * getMaxConcurrent. startNextDownload later starts the oldest parked chapter. Every entry is keyed
 * by the file path from PATH.getChapPathName, and a chapter whose file already exists is not
 * downloaded again. Most methods that touch this state are synchronized on the instance.
 */
package unnamed;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChapterDownloader extends DownloadTaskManager2 {
    /**
     * Created on the first getInstance call, under the class lock.
     */
    public static ChapterDownloader instance = null;
    /**
     * Set to 1 by the constructor. setConcurrency stores values above 5 as 5 and clears all
     * downloads when given 0.
     */
    public int concurrency = 0;
    public boolean wifiOnly = false;
    /**
     * Insertion order matters: startNextDownload takes the first key, so parked chapters start
     * oldest first.
     */
    public Map<String, DownloadTasks.ChapterDownloadTask> pendingTasks = new LinkedHashMap();

    public ChapterDownloader() {
        this.concurrency = 1;
        this.wifiOnly = false;
        this.ensureTaskMap();
    }

    public static ChapterDownloader getInstance() {
        synchronized (ChapterDownloader.class) {
            if (instance == null) {
                instance = new ChapterDownloader();
            }
        }

        return instance;
    }

    /**
     * Always returns the chapter's file path, whether or not a download starts.
     */
    public synchronized String requestChapter(int bookId, int chapterId) {
        String chapPathName= PATH.getChapPathName(bookId, chapterId);
        ChapterDownloadQueue queue= ChapterDownloadQueue.getInstance();
        // A chapter the queue is already downloading is left alone. Otherwise any waiting copy in
        // the queue is removed before this downloader decides who handles it.
        if (queue.isDownloading(chapPathName)) {
            return chapPathName;
        } else {
            queue.removeWaitingTask(chapPathName);
            // With wifiOnly false and concurrency 0, the request goes back to
            // ChapterDownloadQueue. Otherwise an existing file or a running task for the path ends
            // the request here.
            if (!this.wifiOnly && this.concurrency == 0) {
                queue.requestChapter(bookId, chapterId, 1);
            } else if (!FILE.isExist(chapPathName) && !containsTask(chapPathName)) {
                // When every slot is busy, the chapter waits in pendingTasks, at most once per
                // path.
                if (size() >= getMaxConcurrent()) {
                    if (!pendingTasks.containsKey(chapPathName)) {
                        DownloadTasks.ChapterDownloadTask info = new DownloadTasks.ChapterDownloadTask();
                        if (!FILE.isExist(chapPathName)) {
                            info.init(bookId, chapterId, "", chapPathName);
                            pendingTasks.put(chapPathName, info);
                        }
                    }
                } else {
                    // With a free slot, a parked entry for the same path leaves the map and starts
                    // with its stored IDs. Otherwise a new task is queued, and its session starts
                    // only if enqueueChapter succeeds.
                    if (pendingTasks.containsKey(chapPathName)) {
                        DownloadTasks.ChapterDownloadTask old = pendingTasks.remove(chapPathName);
                        if (old == null) {
                            return chapPathName;
                        }

                        bookId = old.getBookId();
                        chapterId = old.getChapterId();
                        addTask(old);
                        // The session is started only after addTask, with the chapter's fee URL
                        // and its path.
                        ReadingSessionManager.getInstance().startSession(queue.buildChapterFeeUrl(bookId, chapterId), chapPathName, 7);
                    } else {
                        boolean taskFlag = this.enqueueChapter(bookId, chapterId, "", null);
                        if (taskFlag) {
                            ReadingSessionManager.getInstance().startSession(queue.buildChapterFeeUrl(bookId, chapterId), chapPathName, 7);

                        }
                    }
                }
            }

            return chapPathName;
        }
    }

    public synchronized void updateWifiOnly(int bookId) {
        this.wifiOnly = ReadingSessionManager.isAutoOrderBook(bookId);
    }

    /**
     * For example, 0 clears parked and running downloads, and 8 is stored as 5. The cap is applied
     * after the zero check.
     */
    public synchronized void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
        if (this.concurrency == 0) {
            this.clearQueue();
        }

        if (this.concurrency > 5) {
            this.concurrency = 5;
        }

    }

    @Override
    public synchronized void cancelAndRemoveTask(String path) {
        super.cancelAndRemoveTask(path);
        this.pendingTasks.remove(path);
    }

    @Override
    public synchronized void removeFromMap(String key) {
        super.removeFromMap(key);
        this.pendingTasks.remove(key);
    }

    public synchronized boolean isWifiOnly() {
        return this.wifiOnly;
    }

    public synchronized int getConcurrency() {
        return this.concurrency;
    }

    /**
     * Starts at most one parked chapter, the oldest, and only when a slot is free and no task for
     * its path is running.
     */
    public synchronized void startNextDownload() {
        if (!this.pendingTasks.isEmpty()) {
            if (this.size() >= this.getMaxConcurrent()) {
                LOG.I("chap", "runing count:" + this.size());
            } else {
                Iterator iterator = this.pendingTasks.keySet().iterator();
                if (iterator.hasNext()) {
                    String filePath = (String)iterator.next();
                    DownloadTasks.ChapterDownloadTask info = this.pendingTasks.get(filePath);
                    if (info != null) {
                        if (!this.containsTask(info.mDownloadInfo.originalPath)) {
                            int bookId = info.getBookId();
                            int chapterId = info.getChapterId();

                            boolean flag = false;
                            // For auto-order books the chapter is added here. If that is skipped
                            // or fails, the chapter goes to ChapterDownloadQueue instead, with no
                            // session started.
                            if (ReadingSessionManager.isAutoOrderBook(bookId)) {
                                flag = this.enqueueChapter(bookId, chapterId, "", null);
                            }

                            if (!flag) {
                                ChapterDownloadQueue.getInstance().requestChapter(bookId, chapterId, 1);
                            } else {
                                ReadingSessionManager.getInstance().startSession(ChapterDownloadQueue.getInstance().buildChapterFeeUrl(bookId, chapterId),filePath,7);
                            }

                        }
                    }
                }
            }
        }
    }

    public synchronized void clearQueue() {
        this.pendingTasks.clear();
        this.cancelAll();
    }

    /**
     * Adds a task unless the file exists or a task for that path is running. It returns addTask's
     * result, or false if skipped. It is not synchronized itself; both callers shown hold the
     * instance lock.
     */
    public final boolean enqueueChapter(int bookId, int chapterId, String jsonStr, String extInfo) {
        String filePath = PATH.getChapPathName(bookId, chapterId);
        if (!FILE.isExist(filePath)) {
            DownloadTasks.ChapterDownloadTask info = new DownloadTasks.ChapterDownloadTask();
            info.init(bookId, chapterId, jsonStr, filePath);
            if (!this.containsTask(filePath)) {
                boolean requestSuccess=addTask(info);
                return requestSuccess;
            }
        }

        return false;
    }
}
