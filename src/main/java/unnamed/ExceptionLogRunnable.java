package unnamed;

import clouddownload.Downloader;
import clouddownload.Downloader.CdnSwitchHandler;

/**
 * Switches a failed download to the backup url (message) when it is run on the main thread.
 */
public class ExceptionLogRunnable implements Runnable {
    public final String message;
    public final Throwable throwable;
    public final CdnSwitchHandler owner;

    public ExceptionLogRunnable(CdnSwitchHandler handler, String message, Throwable throwable) {
        this.owner = handler;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // A null throwable is logged as a single space.
        Downloader.retry(this.owner.downloader, this.message, this.throwable != null ? this.throwable.toString() : " ");
    }
}
