package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import unnamed.StatusListener;

/**
 * Drives the progress dialog for a repair download: onReady shows it, and both outcome callbacks
 * hide it.
 */
public class FixDownloadCallback implements StatusListener {

    public final BookFixListener owner;
    public final APP.CancelCallback cancelListener;
    public final ShelfDownloads.BookDownloader downloader;

    public FixDownloadCallback(BookFixListener fixListener, APP.CancelCallback cancelCallback, ShelfDownloads.BookDownloader bookDownloader) {
        owner = fixListener;
        cancelListener = cancelCallback;
        downloader = bookDownloader;
    }

    @Override
    public void onReady() {
        APP.showProgressDialog("", cancelListener, downloader);
    }

    @Override
    public void onError() {
        APP.hideProgressDialog();
        // Only onError deletes the book's open-failure check file.
        FILE.delete(PATH.getBookNameCheckOpenFail(owner.book.uuid));
        APP.showToast(R.string.tips_fix_success);
    }

    @Override
    public void onDone() {
        APP.hideProgressDialog();
        APP.showToast(R.string.tips_fix_fail);
    }

}
