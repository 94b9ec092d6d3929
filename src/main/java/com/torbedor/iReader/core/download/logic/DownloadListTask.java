/*
 * Runnable that sends a batch request for a list of items through the given DownloadTask, with the
 * manager's batch action listener receiving the result. The manager is only used to look up that
 * listener.
 */
package com.torbedor.iReader.core.download.logic;

import java.util.ArrayList;

public class DownloadListTask implements Runnable {

    private final BatchDownloaderManager manager;
    private final DownloadTask downloader;
    private final ArrayList items;

    public DownloadListTask(BatchDownloaderManager manager, DownloadTask downloader, ArrayList items) {
        this.manager = manager;
        this.downloader = downloader;
        this.items = items;
    }

    @Override
    public void run() {
        downloader.request(true, items, "", 5, BatchDownloaderManager.getBatchActionListener(manager));
    }
}
