package unnamed;

public class LoadTask implements Runnable {
    public final ReadOrderTaskManager loader;
    public final BaseDownloadTask request;

    public LoadTask(ReadOrderTaskManager loader, BaseDownloadTask request) {
        this.loader = loader;
        this.request = request;
    }

    /**
     * Runs applyFrontTask for this request on whichever thread executes this Runnable.
     */
    @Override
    public void run() {
        ReadOrderTaskManager.applyFrontTask(loader, request);
    }
}
