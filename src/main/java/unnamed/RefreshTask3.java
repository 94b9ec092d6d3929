package unnamed;

/**
 * Sets a callback on the download task and starts it.
 */
public class RefreshTask3 implements Runnable{

    public final ReadOrderTaskManager pageHost;
    public final BaseDownloadTask loader;

    public RefreshTask3(ReadOrderTaskManager host, BaseDownloadTask downloadTask) {
        this.pageHost = host;
        this.loader = downloadTask;
    }

    @Override
    public void run() {
        // The callback is attached before start so no result arrives before it is set.
        loader.setCallback(new RequestCallback3(this));
        loader.start();
    }
}
