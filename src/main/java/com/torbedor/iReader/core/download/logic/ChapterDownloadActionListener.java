/*
 * Callback for a chapter download request that turns the server's answer into queued downloads.
 * Each ClubFeeFilterBase event casts its result to ChapterPlayInfo and forwards it to a handler.
 * All three handlers work on the manager's list of pending chapters. Each handler clears that
 * list, except when handleSuccess returns early.
 */
package com.torbedor.iReader.core.download.logic;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterPlayInfo;
import unnamed.ClubFeeFilterBase;
import unnamed.ReadingSessionManager;

public class ChapterDownloadActionListener implements ClubFeeFilterBase {
    private final BatchDownloaderManager manager;

    public ChapterDownloadActionListener(BatchDownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActionSuccess(Object result) {
        handleSuccess((ChapterPlayInfo) result);
    }

    @Override
    public void onActionFailed(Object result) {
        handleFailure((ChapterPlayInfo) result);
    }

    @Override
    public void onActionCancel(Object result) {
        handleCancel((ChapterPlayInfo) result);
    }

    public void handleSuccess(ChapterPlayInfo info) {
        BatchDownloaderManager.dismissProgress(manager);
        BatchDownloaderManager.resetFeeRequest(manager);
        // With no pending chapters there is nothing to match, and with a null info the pending
        // list is left as it is.
        if (BatchDownloaderManager.getPendingChapters(manager).isEmpty()) {
            return;
        }
        if (info == null) {
            return;
        }
        List<ChapterDownloadItem> taskList = new ArrayList<>();
        // A chapter is queued when its id appears in info.chapterIds (which sets canDownload) or
        // canDownload was already set, and mCheckStatus is 1. For example, pending ids 5, 6 and 7,
        // chapterIds [6] and every chapter checked yields one item, for 6.
        for (ChapterBean chapterBean : BatchDownloaderManager.getPendingChapters(manager)) {
            for (int chapterId : info.chapterIds) {
                if (chapterBean.mChapterId == chapterId) {
                    chapterBean.canDownload = true;
                    break;
                }
            }
            if (chapterBean.canDownload && chapterBean.mCheckStatus == 1) {
                ChapterDownloadItem task = new ChapterDownloadItem(chapterBean.mBookId, chapterBean.mBookName,
                        chapterBean.mChapterId, chapterBean.mChapterName, info.retryCount);
                task.retryCount = info.retryCount;
                taskList.add(task);
            }
        }
        if (info != null) {
            if (!taskList.isEmpty()) {
                // A toast only appears when at least one item was built, and its text depends on
                // whether the book is set to auto-order.
                if (ReadingSessionManager.isAutoOrderBook(info.bookId)) {
                    PluginRely.showToast(R.string.response_download_fee_sync_added);
                } else {
                    PluginRely.showToast(R.string.response_download_task_added);
                }
            }
        }
        // The pending list is emptied before the start call, and the start is made even when
        // taskList is empty.
        BatchDownloaderManager.getPendingChapters(manager).clear();
        manager.startDownloadListWithCheckNetwork(taskList);
    }

    public void handleFailure(ChapterPlayInfo info) {
        LOG.E("BatchDownloaderManager", "onActionFailed");
        // Only the first chapter id is reported, or 0 when chapterIds is null, together with the
        // fixed status 27 and the response's error.
        BatchDownloaderManager.handleTaskError(manager, info.bookId, info.chapterIds != null ? info.chapterIds.get(0) : 0, 27, info.error);
        BatchDownloaderManager.getPendingChapters(manager).clear();
    }

    public void handleCancel(ChapterPlayInfo info) {
        // Unlike handleFailure, the whole chapter id list is handed over for cancellation.
        BatchDownloaderManager.handleChaptersCancel(manager, info.bookId, info.chapterIds, info.retryCount);
        BatchDownloaderManager.getPendingChapters(manager).clear();
    }
}
