package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.BatchDownloadDao;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.ChapterDownloadItem;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model of the "downloading" list for audio programmes: the unfinished items of the
 * {@link BatchDownloaderManager} queue, shown as their {@link ChapterBean}s. The list states are
 * those of the download page's rows: 1 downloading, 3 queued, 2 paused (stopped or failed).
 * While the page is visible the model listens to the queue and loads the list again on each
 * change.
 */
public class VoiceDownloadingModel extends DownloadingModel<ChapterBean> {
    public static final String TAG = "VoiceDownloadingModel";
    public IDownloadingListener listener;
    /** Loads the list again whenever the queue changes, while the page is resumed. */
    public final BatchDownloaderManager.Listener queueListener = new BatchDownloaderManager.Listener() {
        @Override
        public void onTasksChanged(List<ChapterDownloadItem> list) {
            loadDownloadingList();
        }

        @Override
        public void onTasksFinished(List<ChapterDownloadItem> list) {
            loadDownloadingList();
        }

        @Override
        public void onProgressChanged(int count, int total) {
        }

        @Override
        public void onTasksAdded(ArrayList<ChapterDownloadItem> list) {
            loadDownloadingList();
        }
    };

    public VoiceDownloadingModel(IDownloadingListener listener) {
        this.listener = listener;
    }

    private static BatchDownloaderManager manager() {
        return BatchDownloaderManager.instance();
    }

    /** A copy of the queued items, taken under the queue's lock. */
    private static List<ChapterDownloadItem> queuedItems() {
        Map<String, ChapterDownloadItem> map = BatchDownloaderManager.getTaskMap(manager());
        synchronized (map) {
            return new ArrayList<>(map.values());
        }
    }

    /** The queued item of the programme, or null. */
    private static ChapterDownloadItem findItem(ChapterBean data) {
        if (data == null) {
            return null;
        }
        for (ChapterDownloadItem item : queuedItems()) {
            if (item.bookId == data.mBookId && item.chapterId == data.mChapterId) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void clearAllRunningTasks() {
        manager().stopAllDownloads();
    }

    @Override
    public int getNoneFinishTaskCount() {
        return manager().getNoneFinishTaskCount();
    }

    @Override
    public boolean isNoRunningTasks() {
        for (ChapterDownloadItem item : queuedItems()) {
            if (item.isRunning() || item.status == DownloadStatus.WAIT) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void loadDownloadingList() {
        try {
            final List<ChapterBean> chapters = new ArrayList<>();
            for (ChapterDownloadItem item : queuedItems()) {
                if (item.status == DownloadStatus.FINISH || item.mDownloadInfo == null) {
                    continue;
                }
                ChapterBean bean = item.mDownloadInfo;
                if (item.isRunning()) {
                    bean.downloadStatus = 1;
                } else if (item.status == DownloadStatus.WAIT) {
                    bean.downloadStatus = 3;
                } else {
                    bean.downloadStatus = 2;
                }
                chapters.add(bean);
            }
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadIngListCallback(chapters);
                }
            });
        } catch (Exception e) {
            LOG.e(e);
            listener.onLoadIngListFailed();
        }
    }

    /** Stops the running programme and keeps every queued one from starting. */
    @Override
    public void onPauseAllTasks() {
        for (ChapterDownloadItem item : queuedItems()) {
            if (item.status == DownloadStatus.FINISH) {
                continue;
            }
            if (item.isRunning()) {
                item.pause();
            } else {
                item.status = null;
                BatchDownloadDao.getInstance().updateItem(item);
            }
        }
        loadDownloadingList();
    }

    /** Queues every unfinished programme again and starts the queue (asking over mobile data). */
    @Override
    public void onStartAllTasks() {
        for (ChapterDownloadItem item : queuedItems()) {
            if (item.status == null) {
                item.status = DownloadStatus.WAIT;
                BatchDownloadDao.getInstance().updateItem(item);
            }
        }
        manager().restartDownloadListWithCheckNetwork(false);
        loadDownloadingList();
    }

    /** Takes the programme out of the queue and drops what was fetched of it. */
    @Override
    public void onClearDownload(ChapterBean data) {
        ChapterDownloadItem item = findItem(data);
        if (item == null) {
            return;
        }
        Map<String, ChapterDownloadItem> map = BatchDownloaderManager.getTaskMap(manager());
        synchronized (map) {
            map.values().remove(item);
        }
        item.pause();
        BatchDownloadDao.getInstance().deleteItem(item);
        DownloadManager.getInstance().getStorage(item.type).deleteChapter(String.valueOf(item.bookId), item.chapterId);
        // The next queued programme starts if the removed one was running.
        BatchDownloaderManager.restartDownloadList(manager(), false);
        loadDownloadingList();
    }

    @Override
    public void restartDownload(ChapterBean data) {
        ChapterDownloadItem item = findItem(data);
        if (item == null) {
            return;
        }
        item.status = DownloadStatus.WAIT;
        BatchDownloadDao.getInstance().updateItem(item);
        manager().restartDownloadListWithCheckNetwork(false);
        loadDownloadingList();
    }

    @Override
    public void stopDownload(ChapterBean data) {
        ChapterDownloadItem item = findItem(data);
        if (item == null) {
            return;
        }
        if (item.isRunning()) {
            // The queue hears of the pause from the item itself and marks it stopped.
            item.pause();
        } else {
            item.status = null;
            BatchDownloadDao.getInstance().updateItem(item);
        }
        loadDownloadingList();
    }

    /**
     * A programme that has to be bought is queued again: starting it asks the store for its play
     * information, and the queue's chapter listener takes it through the purchase.
     */
    @Override
    public void loadFee(ChapterBean data) {
        restartDownload(data);
    }

    @Override
    public void onResume() {
        manager().addListener(queueListener);
    }

    @Override
    public void onPause() {
        manager().removeListener(queueListener);
    }

    @Override
    public void onDestroy() {
        manager().removeListener(queueListener);
    }
}
