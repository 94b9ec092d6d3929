/*
 * Runnable that restarts the manager's download list by calling restartDownloadList with false.
 */
package com.torbedor.iReader.core.download.logic;

public class BatchDownloaderStarter implements Runnable {
    public final BatchDownloaderManager manager;

    public BatchDownloaderStarter(BatchDownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BatchDownloaderManager.restartDownloadList(this.manager, false);
    }
}
