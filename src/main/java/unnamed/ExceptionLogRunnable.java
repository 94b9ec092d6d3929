package unnamed;

import clouddownload.Downloader;
import clouddownload.Downloader.ErrorHandler;

/**
 * Defers one error log to whenever it is run.
 */
public class ExceptionLogRunnable implements Runnable {
    public final String message;
    public final Throwable throwable;
    public final ErrorHandler owner;

    public ExceptionLogRunnable(ErrorHandler handler, String message, Throwable throwable) {
        this.owner = handler;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // A null throwable is logged as a single space.
        Downloader.logError(this.owner.downloader, this.message, this.throwable != null ? this.throwable.toString() : " ");
    }
}
