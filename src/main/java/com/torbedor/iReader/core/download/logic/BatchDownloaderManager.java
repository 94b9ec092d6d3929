package com.torbedor.iReader.core.download.logic;

import android.util.Pair;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ClubFeeFilterBase;

/**
 * The batch download queue of audio chapters. Chapters that the user picks wait in a pending
 * list until the store says which may be downloaded ({@link ChapterDownloadActionListener}); those
 * become queue items ({@link ChapterDownloadItem}, kept in the "batchdownload" table). One item
 * runs at a time: its play information (media url and token) is asked for first
 * ({@link DownloadActionListener}), then its file is fetched; then the next. Over a mobile network
 * the user is asked once before anything starts. Listeners hear of queue changes and progress.
 */
public class BatchDownloaderManager {

    /** Error status of a chapter that could not be bought or fetched. */
    public static final int ERROR_CANCEL = 29;

    /** What becomes of an asynchronous step (an album written, a list loaded). */
    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    /** The queue as a screen shows it. */
    public interface Listener {
        void onTasksChanged(List<ChapterDownloadItem> list);

        void onTasksFinished(List<ChapterDownloadItem> list);

        void onProgressChanged(int count, int total);

        void onTasksAdded(ArrayList<ChapterDownloadItem> list);
    }

    private static BatchDownloaderManager sInstance;
    private static boolean sMobileDownloadAllowed;

    private final LinkedHashMap<String, ChapterDownloadItem> mTaskMap = new LinkedHashMap<>();
    private final Map<String, Pair<String, String>> mChapterNameMap = new LinkedHashMap<>();
    private final List<ChapterBean> mPendingChapters = new CopyOnWriteArrayList<>();
    private final List<PluginRely.OnDownloadStateChangedListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final TaskStateCallback mTaskStateCallback = new DownloadCallbackAdapter(this);
    private final ClubFeeFilterBase mChapterActionListener = new DownloadActionListener(this);
    private final ClubFeeFilterBase mBatchActionListener = new ChapterDownloadActionListener(this);
    private ChapterDownloadItem mCurrentTask;
    private boolean mFeeRequesting;
    private int mFinishedCount;

    private BatchDownloaderManager() {
        for (ChapterDownloadItem item : BatchDownloadDao.getInstance().queryAll()) {
            if (item != null && !isFinished(item)) {
                mTaskMap.put(buildTaskKey(this, item.bookId, item.chapterId, item.type), item);
            }
        }
    }

    public static synchronized BatchDownloaderManager instance() {
        if (sInstance == null) {
            sInstance = new BatchDownloaderManager();
        }
        return sInstance;
    }

    // ---- state that the listeners of this package use ------------------------------------

    public static String buildTaskKey(BatchDownloaderManager manager, int bookId, int chapterId, int type) {
        return bookId + "_" + chapterId + "_" + type;
    }

    public static Map<String, ChapterDownloadItem> getTaskMap(BatchDownloaderManager manager) {
        return manager.mTaskMap;
    }

    /** Book and chapter name of items whose play information is being asked for. */
    public static Map<String, Pair<String, String>> getChapterNameMap(BatchDownloaderManager manager) {
        return manager.mChapterNameMap;
    }

    public static List<ChapterBean> getPendingChapters(BatchDownloaderManager manager) {
        return manager.mPendingChapters;
    }

    public static List<PluginRely.OnDownloadStateChangedListener> getStateListeners(BatchDownloaderManager manager) {
        return manager.mStateListeners;
    }

    public static ChapterDownloadItem getCurrentTask(BatchDownloaderManager manager) {
        return manager.mCurrentTask;
    }

    public static TaskStateCallback getTaskStateCallback(BatchDownloaderManager manager) {
        return manager.mTaskStateCallback;
    }

    public static ClubFeeFilterBase getChapterActionListener(BatchDownloaderManager manager) {
        return manager.mChapterActionListener;
    }

    public static ClubFeeFilterBase getBatchActionListener(BatchDownloaderManager manager) {
        return manager.mBatchActionListener;
    }

    /** Downloading over a mobile network was allowed by the user for this run. */
    public static void setMobileDownloadAllowed(boolean allowed) {
        sMobileDownloadAllowed = allowed;
    }

    public static void dismissProgress(BatchDownloaderManager manager) {
        APP.hideProgressDialog();
    }

    public static void resetFeeRequest(BatchDownloaderManager manager) {
        manager.mFeeRequesting = false;
    }

    // ---- listeners ---------------------------------------------------------------------------

    public void addListener(Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void addStateListener(PluginRely.OnDownloadStateChangedListener listener) {
        if (listener != null && !mStateListeners.contains(listener)) {
            mStateListeners.add(listener);
        }
    }

    public void removeStateListener(PluginRely.OnDownloadStateChangedListener listener) {
        mStateListeners.remove(listener);
    }

    private List<ChapterDownloadItem> snapshot() {
        synchronized (mTaskMap) {
            return new ArrayList<>(mTaskMap.values());
        }
    }

    private void notifyChanged() {
        List<ChapterDownloadItem> list = snapshot();
        for (Listener listener : mListeners) {
            listener.onTasksChanged(list);
        }
        int total = list.size() + mFinishedCount;
        for (Listener listener : mListeners) {
            listener.onProgressChanged(mFinishedCount, total);
        }
    }

    // ---- the queue ---------------------------------------------------------------------------

    /** Queues the items and starts the queue, asking first over a mobile network. */
    public void startDownloadListWithCheckNetwork(final List<ChapterDownloadItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        runWithCheckNetwork(new AddDownloadsTask(this, items));
    }

    /** Starts the queue again (after a restart or a network change), asking over mobile data. */
    public void restartDownloadListWithCheckNetwork(boolean fromNetworkChange) {
        if (snapshot().isEmpty()) {
            return;
        }
        runWithCheckNetwork(new BatchDownloaderStarter(this));
    }

    private void runWithCheckNetwork(Runnable action) {
        if (Device.getNetType() == Device.NET_NONE) {
            APP.showToast(com.chaozh.iReaderFree.R.string.tip_net_error);
            return;
        }
        if (Device.getNetType() == Device.NET_WIFI || sMobileDownloadAllowed) {
            action.run();
            return;
        }
        IreaderApplication.getInstance().getHandler().post(new WifiWarningDialogTask(this, new boolean[1], action));
    }

    /** Adds the items (ChapterDownloadItem) to the queue and starts it. */
    public static void addDownloadList(BatchDownloaderManager manager, List items) {
        ArrayList<ChapterDownloadItem> added = new ArrayList<>();
        for (Object object : items) {
            if (object instanceof ChapterDownloadItem) {
                ChapterDownloadItem item = (ChapterDownloadItem) object;
                if (addTask(manager, item, false)) {
                    added.add(item);
                }
            }
        }
        if (!added.isEmpty()) {
            for (Listener listener : manager.mListeners) {
                listener.onTasksAdded(added);
            }
            manager.notifyChanged();
        }
        startNext(manager);
    }

    /** Puts the item into the queue (and the table); false when it is queued already. */
    public static boolean addTask(BatchDownloaderManager manager, ChapterDownloadItem item, boolean start) {
        String key = buildTaskKey(manager, item.bookId, item.chapterId, item.type);
        synchronized (manager.mTaskMap) {
            if (manager.mTaskMap.containsKey(key)) {
                return false;
            }
            if (item.status == null) {
                item.status = DownloadStatus.WAIT;
            }
            manager.mTaskMap.put(key, item);
        }
        BatchDownloadDao.getInstance().insertIfAbsent(item);
        for (PluginRely.OnDownloadStateChangedListener listener : manager.mStateListeners) {
            listener.onWait(item.bookId, item.chapterId);
        }
        if (start) {
            startNext(manager);
        }
        return true;
    }

    public static void updateTask(BatchDownloaderManager manager, ChapterDownloadItem item) {
        synchronized (manager.mTaskMap) {
            String key = buildTaskKey(manager, item.bookId, item.chapterId, item.type);
            if (manager.mTaskMap.containsKey(key)) {
                manager.mTaskMap.put(key, item);
            }
        }
        manager.notifyChanged();
    }

    /** Starts the next waiting item unless one runs: its play information first, then its file. */
    public static void restartDownloadList(BatchDownloaderManager manager, boolean force) {
        if (force && manager.mCurrentTask != null) {
            manager.mCurrentTask.pause();
            manager.mCurrentTask = null;
        }
        startNext(manager);
    }

    public static void startNext(BatchDownloaderManager manager) {
        ChapterDownloadItem next = null;
        synchronized (manager.mTaskMap) {
            if (manager.mCurrentTask != null && manager.mTaskMap.containsValue(manager.mCurrentTask)) {
                return;
            }
            for (ChapterDownloadItem item : manager.mTaskMap.values()) {
                if (item.status == DownloadStatus.WAIT) {
                    next = item;
                    break;
                }
            }
            manager.mCurrentTask = next;
        }
        if (next == null) {
            List<ChapterDownloadItem> list = manager.snapshot();
            for (Listener listener : manager.mListeners) {
                listener.onTasksFinished(list);
            }
            return;
        }
        if (next.url == null && next.mediaUrl == null) {
            if (next.getDownloadTask() == null) {
                handleTaskError(manager, next.bookId, next.chapterId, ERROR_CANCEL, null);
                return;
            }
            String key = buildTaskKey(manager, next.bookId, next.chapterId, next.type);
            manager.mChapterNameMap.put(key, new Pair<>(next.bookName, next.chapterName));
            new Thread(new StartDownloadTask(manager, next)).start();
        } else {
            next.start(manager.mTaskStateCallback);
        }
    }

    // ---- what the running item reports -----------------------------------------------------

    public static void handleTaskStart(BatchDownloaderManager manager, ChapterDownloadItem item) {
        for (PluginRely.OnDownloadStateChangedListener listener : manager.mStateListeners) {
            listener.onStart(item.bookId, item.chapterId);
        }
        manager.notifyChanged();
    }

    public static void handleTaskPause(BatchDownloaderManager manager, ChapterDownloadItem item) {
        item.status = null;
        BatchDownloadDao.getInstance().updateItem(item);
        if (manager.mCurrentTask == item) {
            manager.mCurrentTask = null;
        }
        for (PluginRely.OnDownloadStateChangedListener listener : manager.mStateListeners) {
            listener.onStop(item.bookId, item.chapterId);
        }
        manager.notifyChanged();
    }

    /** The item ended: done when its file is there. The queue goes on with the next one. */
    public static void handleTaskStop(BatchDownloaderManager manager, ChapterDownloadItem item) {
        boolean done = item.progress >= 100 && new java.io.File(item.getFilePath()).isFile();
        if (done) {
            item.status = DownloadStatus.FINISH;
            item.mDownloadInfo.setDownloaded();
            BatchDownloadDao.getInstance().deleteItem(item);
            synchronized (manager.mTaskMap) {
                manager.mTaskMap.remove(buildTaskKey(manager, item.bookId, item.chapterId, item.type));
            }
            manager.mFinishedCount++;
            DownloadManager.getInstance().getStorage(item.type)
                    .loadAlbumInfoAsync(String.valueOf(item.bookId), new CompletionNotifier(manager, item));
        }
        if (manager.mCurrentTask == item) {
            manager.mCurrentTask = null;
        }
        manager.notifyChanged();
        startNext(manager);
    }

    public static void handleTaskError(BatchDownloaderManager manager, int bookId, int chapterId, int status,
                                       Exception e) {
        LOG.E("BatchDownloaderManager", "error " + bookId + "/" + chapterId + " " + status + " " + e);
        ChapterDownloadItem failed = null;
        synchronized (manager.mTaskMap) {
            for (ChapterDownloadItem item : manager.mTaskMap.values()) {
                if (item.bookId == bookId && item.chapterId == chapterId) {
                    failed = item;
                    break;
                }
            }
        }
        if (failed != null) {
            failed.status = null;
            BatchDownloadDao.getInstance().updateItem(failed);
            if (manager.mCurrentTask == failed) {
                manager.mCurrentTask = null;
            }
        }
        for (PluginRely.OnDownloadStateChangedListener listener : manager.mStateListeners) {
            listener.onError(bookId, chapterId, e);
        }
        manager.notifyChanged();
        startNext(manager);
    }

    /** The chapter's purchase was cancelled: it leaves the queue. */
    public static void handleChapterCancel(BatchDownloaderManager manager, int bookId, int chapterId, int type) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(chapterId);
        handleChaptersCancel(manager, bookId, ids, type);
    }

    public static void handleChaptersCancel(BatchDownloaderManager manager, int bookId, List<Integer> chapterIds,
                                            int type) {
        if (chapterIds != null) {
            for (Integer chapterId : chapterIds) {
                ChapterDownloadItem removed;
                synchronized (manager.mTaskMap) {
                    removed = manager.mTaskMap.remove(buildTaskKey(manager, bookId, chapterId, type));
                }
                if (removed != null) {
                    removed.pause();
                    BatchDownloadDao.getInstance().deleteItem(removed);
                    if (manager.mCurrentTask == removed) {
                        manager.mCurrentTask = null;
                    }
                }
            }
        }
        for (PluginRely.OnDownloadStateChangedListener listener : manager.mStateListeners) {
            listener.onCancelFee(bookId, ERROR_CANCEL);
        }
        manager.notifyChanged();
        startNext(manager);
    }

    // ---- questions ---------------------------------------------------------------------------

    private static boolean isFinished(ChapterDownloadItem item) {
        return item.status == DownloadStatus.FINISH;
    }

    /** Whether the chapter's file is there. */
    public boolean isDownloaded(int bookId, int chapterId, int type) {
        return DownloadManager.getInstance().getStorage(type).isChapterDownloaded(bookId, chapterId);
    }

    /** Whether the chapter is in the queue. */
    public boolean isTaskExist(int bookId, int chapterId, int type) {
        synchronized (mTaskMap) {
            return mTaskMap.containsKey(buildTaskKey(this, bookId, chapterId, type));
        }
    }

    /** How far the chapter's file got ("45%"), or "" when it is not being fetched. */
    public String getDownloadProgress(int bookId, int chapterId) {
        ChapterDownloadItem current = mCurrentTask;
        if (current != null && current.bookId == bookId && current.chapterId == chapterId && current.isRunning()) {
            return current.progress + "%";
        }
        return "";
    }

    /** Items in the queue that are not done yet. */
    public int getNoneFinishTaskCount() {
        int count = 0;
        Collection<ChapterDownloadItem> items = snapshot();
        for (ChapterDownloadItem item : items) {
            if (!isFinished(item)) {
                count++;
            }
        }
        return count;
    }

    /** Stops the running item and empties the queue (the user signed out). */
    public void stopAllDownloads() {
        ChapterDownloadItem current = mCurrentTask;
        if (current != null) {
            current.pause();
        }
        synchronized (mTaskMap) {
            mTaskMap.clear();
        }
        mPendingChapters.clear();
        mChapterNameMap.clear();
        mCurrentTask = null;
        BatchDownloadDao.getInstance().deleteAll();
        notifyChanged();
    }
}
