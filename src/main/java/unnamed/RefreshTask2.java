/*
 * Runnable that tells the shared BookDownloadManager to start its next pending download task.
 */
package unnamed;

import clouddownload.CloudBookDownloadTask;

public class RefreshTask2 implements Runnable {
    public RefreshTask2(CloudBookDownloadTask task) {

    }

    @Override
    public void run() {
        BookDownloadManager.getInstance().startNextPendingTask();

    }
}
