package unnamed;

public class OwnerCallRunnable implements Runnable {

    public final DownloadTaskManager owner;
    public final String key;
    public final PaintTaskQueue.PaintTaskEvent callback;

    public OwnerCallRunnable(DownloadTaskManager owner, String key,
                             PaintTaskQueue.PaintTaskEvent callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Defers the dispatchAction call for this key to whichever thread runs this runnable.
     */
    @Override
    public void run() {
        DownloadTaskManager.dispatchAction(owner, key, callback);

    }
}
