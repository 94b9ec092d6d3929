/*
 * Runnable that, when run, reports the error event string for the listener's owner through
 * ChapterListLoader.deliverError.
 */
package unnamed;

public class HttpErrorNotifier implements Runnable {
    public final CacheCleanupListener cleanupListener;

    public HttpErrorNotifier(CacheCleanupListener cleanupListener) {
        this.cleanupListener = cleanupListener;
    }

    @Override
    public void run() {
        ChapterListLoader.deliverError(cleanupListener.owner, "HTTP.EVENT_ON_ERROR");
    }
}
