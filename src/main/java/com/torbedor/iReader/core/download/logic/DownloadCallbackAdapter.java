/*
 * Adapter that routes each TaskStateCallback event from a download item to the manager's matching
 * static handler, passing the manager along. It carries no other state, and each event maps
 * one-to-one onto a handler.
 */
package com.torbedor.iReader.core.download.logic;

public class DownloadCallbackAdapter implements TaskStateCallback {
    private final BatchDownloaderManager manager;

    public DownloadCallbackAdapter(BatchDownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTaskStart(ChapterDownloadItem item) {
        BatchDownloaderManager.handleTaskStart(manager, item);
    }

    @Override
    public void onTaskPause(ChapterDownloadItem item) {
        BatchDownloaderManager.handleTaskPause(manager, item);
    }

    @Override
    public void onTaskStop(ChapterDownloadItem item) {
        BatchDownloaderManager.handleTaskStop(manager, item);
    }

    @Override
    public void onTaskError(int bookId, int chapterId, int status, Exception e) {
        BatchDownloaderManager.handleTaskError(manager, bookId, chapterId, status, e);
    }
}
