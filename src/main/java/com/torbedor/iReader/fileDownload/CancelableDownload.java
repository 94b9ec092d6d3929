package com.torbedor.iReader.fileDownload;

/**
 * A download that its screen can call off while it runs, e.g. the store list that the font
 * screen loads under a progress dialog ({@link DownloadListLoader}); the screen's cancel
 * callback calls {@link #cancel()}.
 */
public interface CancelableDownload {

    /** Stops the download; its result is no longer delivered. */
    void cancel();
}
