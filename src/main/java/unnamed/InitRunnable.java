package unnamed;

/**
 * Posted by EventDispatcher when an editor image upload failed: marks the span's upload failed
 * on the main thread.
 */
public class InitRunnable implements Runnable {
    public final EventDispatcher host;

    public InitRunnable(EventDispatcher host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.delegate.markUploadFailed();
    }
}
