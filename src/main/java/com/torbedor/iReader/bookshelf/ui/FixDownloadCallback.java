package com.torbedor.iReader.bookshelf.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import unnamed.StatusListener;

/**
 * Drives the progress dialog for a repair download: onReady shows it, and both outcome callbacks
 * (onDone success, onError failure) hide it.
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

    /** The download failed. */
    @Override
    public void onError() {
        APP.hideProgressDialog();
        APP.showToast(R.string.tips_fix_fail);
    }

    /** The chapter is on disk again: the book's open-failure check file is dropped. */
    @Override
    public void onDone() {
        APP.hideProgressDialog();
        FILE.delete(PATH.getBookNameCheckOpenFail(owner.book.uuid));
        APP.showToast(R.string.tips_fix_success);
    }

}
