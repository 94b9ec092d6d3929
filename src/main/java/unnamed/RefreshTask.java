package unnamed;

import clouddownload.CloudBookDownloadTask;

public class RefreshTask implements Runnable {

    /**
     * The download task argument is ignored. run() lets the manager start its next waiting
     * download now that this one has paused.
     */
    public RefreshTask(CloudBookDownloadTask cutoverCloudTask) {
    }

    @Override
    public void run() {
        BookDownloadManager.getInstance().startNextPendingTask();
    }
}
