/*
 * A Runnable that calls resumeAll on the DownloadTaskManager given at construction, so that call
 * can be posted to a handler or executor.
 */
package unnamed;

public class ScrollRunnable implements Runnable {
    public final DownloadTaskManager manager;

    public ScrollRunnable(DownloadTaskManager downloadtaskmanager) {
        manager = downloadtaskmanager;
    }

    @Override
    public void run() {
        manager.resumeAll();
    }
}
