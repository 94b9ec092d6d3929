/*
 * Runnable that passes its fixed item list to the manager's addDownloadList when run, so adding a
 * batch can be posted to another thread or queue.
 */
package com.torbedor.iReader.core.download.logic;

import java.util.List;

public class AddDownloadsTask implements Runnable {

    private final BatchDownloaderManager manager;
    private final List items;

    public AddDownloadsTask(BatchDownloaderManager manager, List items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void run() {
        BatchDownloaderManager.addDownloadList(manager, items);
    }
}
