/*
 * Callback for a single-chapter media request that turns a successful reply into a download that
 * is ready to run. The reply is keyed by book id, first chapter id and retry count. The matching
 * task in the manager's task map, or one rebuilt from the chapter name map, gets the media url and
 * token, is saved, and is then started, or the queue is advanced instead. Failure and cancel
 * forward the same key parts to the manager.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.down.DownloadStatus;

import unnamed.ChapterPlayInfo;
import unnamed.ClubFeeFilterBase;

public class DownloadActionListener implements ClubFeeFilterBase {
    private final BatchDownloaderManager manager;

    public DownloadActionListener(BatchDownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActionSuccess(Object response) {
        handleSuccess((ChapterPlayInfo) response);
    }

    @Override
    public void onActionFailed(Object response) {
        handleFailure((ChapterPlayInfo) response);
    }

    @Override
    public void onActionCancel(Object response) {
        handleCancel((ChapterPlayInfo) response);
    }

    public void handleSuccess(ChapterPlayInfo info) {
        try {
            // The key uses the first chapter id, or 0 when chapterIds is null, so a lookup only
            // finds a task registered under the same book, chapter and retry count.
            String mKey = BatchDownloaderManager.buildTaskKey(manager, info.bookId,
                    info.chapterIds != null ? info.chapterIds.get(0) : 0, info.retryCount);
            // The lookup, any rebuild and the update all hold the task map's lock, so another
            // thread cannot change the entry midway.
            synchronized (BatchDownloaderManager.getTaskMap(manager)) {
                ChapterDownloadItem task = BatchDownloaderManager.getTaskMap(manager).get(mKey);
                if (task == null && info.chapterIds == null) {
                    return;
                }
                // A task missing from the map but with a remembered name pair is recreated, with
                // the pair's first value as the book name and its second as the chapter name. It
                // gets the same status, url and token, and is added through addTask with false.
                if (task == null && BatchDownloaderManager.getChapterNameMap(manager).get(mKey) != null) {
                    task = new ChapterDownloadItem(info.bookId, BatchDownloaderManager.getChapterNameMap(manager).get(mKey).first,
                            info.chapterIds.get(0), BatchDownloaderManager.getChapterNameMap(manager).get(mKey).second,
                            info.retryCount);
                    task.mDownloadInfo.downloadStatus = 3;
                    task.status = DownloadStatus.WAIT;
                    task.url = info.mediaUrl;
                    task.token = info.token;
                    BatchDownloaderManager.addTask(manager, task, false);
                }
                if (task == null) {
                    return;
                }
                // Download status 3, WAIT, the url and the token are set before the task is stored
                // through updateTask and persisted by the DAO.
                task.mDownloadInfo.downloadStatus = 3;
                task.status = DownloadStatus.WAIT;
                task.url = info.mediaUrl;
                task.token = info.token;
                BatchDownloaderManager.updateTask(manager, task);
                BatchDownloadDao.getInstance().updateItem(task);
                // Only the manager's current task starts at once; for any other task, startNext
                // lets the manager choose what runs.
                if (task == BatchDownloaderManager.getCurrentTask(manager)) {
                    task.start(BatchDownloaderManager.getTaskStateCallback(manager));
                } else {
                    BatchDownloaderManager.startNext(manager);
                }
            }
        } catch (Exception e) {
            // Any exception, including a cast error or an index error from an empty chapterIds, is
            // logged here and the reply is dropped.
            LOG.E("BatchDownloaderManager", "onActionSuccess " + e.getMessage());
        }
    }

    public void handleFailure(ChapterPlayInfo info) {
        BatchDownloaderManager.handleTaskError(manager, info.bookId, info.chapterIds != null ? info.chapterIds.get(0) : 0,
                info.retryCount, info.error);
    }

    public void handleCancel(ChapterPlayInfo info) {
        BatchDownloaderManager.handleChapterCancel(manager, info.bookId,
                info.chapterIds != null ? info.chapterIds.get(0) : 0, info.retryCount);
    }
}
