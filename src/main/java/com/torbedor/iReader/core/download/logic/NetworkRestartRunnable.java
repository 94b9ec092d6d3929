package com.torbedor.iReader.core.download.logic;

public class NetworkRestartRunnable implements Runnable {
    public final BatchDownloaderManager manager;

    public NetworkRestartRunnable(BatchDownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Restarts through the network check with true, whereas BatchDownloaderStarter passes
        // false.
        manager.restartDownloadListWithCheckNetwork(true);
    }
}
