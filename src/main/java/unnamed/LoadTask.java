package unnamed;

public class LoadTask implements Runnable {
    public final ReadOrderTaskManager loader;
    public final BaseDownloadTask request;

    public LoadTask(ReadOrderTaskManager loader, BaseDownloadTask request) {
        this.loader = loader;
        this.request = request;
    }

    /**
     * Makes this request the front task on whichever thread executes this Runnable.
     */
    @Override
    public void run() {
        loader.setFrontTaskInner(request);
    }
}
