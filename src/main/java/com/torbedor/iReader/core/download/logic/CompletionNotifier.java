/*
 * DownloadCallback bound to one chapter item that tells every registered state listener the
 * chapter finished. onSuccess and onFailure do the same thing. Listeners therefore get onCompleted
 * with the item's book and chapter ids whatever the outcome.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.plugin.PluginRely;

public class CompletionNotifier implements BatchDownloaderManager.DownloadCallback {
    private final BatchDownloaderManager manager;
    private final ChapterDownloadItem task;

    public CompletionNotifier(BatchDownloaderManager manager, ChapterDownloadItem task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onSuccess() {
        for (PluginRely.OnDownloadStateChangedListener listener : BatchDownloaderManager.getStateListeners(manager)) {
            listener.onCompleted(task.bookId, task.chapterId);
        }
    }

    @Override
    public void onFailure() {
        for (PluginRely.OnDownloadStateChangedListener listener : BatchDownloaderManager.getStateListeners(manager)) {
            listener.onCompleted(task.bookId, task.chapterId);
        }
    }
}
