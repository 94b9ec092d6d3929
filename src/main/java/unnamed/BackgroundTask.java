/*
 * A Runnable whose run starts the shared AutoBuyManager instance.
 */
package unnamed;

public class BackgroundTask implements Runnable {

    public BackgroundTask(DownloadTasks.Callback callback) {
    }

    @Override
    public void run() {
        AutoBuyManager.getInstance().start();
    }
}
