/*
 * Cancels a repair download when its progress dialog is cancelled. BookFixListener builds it, and
 * FixDownloadCallback passes it to APP.showProgressDialog together with the same downloader.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

public class FixDownloadCancelListener implements APP.CancelCallback {

    public final BookFixListener owner;
    public final ShelfDownloads.BookDownloader downloader;

    public FixDownloadCancelListener(BookFixListener fixListener, ShelfDownloads.BookDownloader bookDownloader) {
        owner = fixListener;
        downloader = bookDownloader;
    }

    @Override
    public void onCancel(Object o) {
        downloader.cancel();
    }
}
