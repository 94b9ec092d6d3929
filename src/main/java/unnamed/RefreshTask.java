package unnamed;

import clouddownload.CloudBookDownloadTask;

public class RefreshTask implements Runnable {

    /**
     * The download task argument is ignored. run() always refreshes the whole manager.
     */
    public RefreshTask(CloudBookDownloadTask cutoverCloudTask) {
    }

    @Override
    public void run() {
        BookDownloadManager.getInstance().refresh();
    }
}
