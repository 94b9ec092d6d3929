/*
 * Runs on the handler the task posts to. It first stores the task's running flag under the URL in
 * PersistentFlagStore, then passes the measured length to AbsDownloadWebView.
 */
package com.torbedor.iReader.ui.view;

import unnamed.PersistentFlagStore;

public class ContentLengthCallback implements Runnable {
    public final ContentLengthTask task;

    public final int contentLength;

    public ContentLengthCallback(ContentLengthTask task, int contentLength) {
        this.task = task;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        PersistentFlagStore.getInstance().putFlag(task.url, ContentLengthTask.isRunning(task));
        AbsDownloadWebView.onContentLengthResult(task.view, task.url, contentLength);
    }
}
