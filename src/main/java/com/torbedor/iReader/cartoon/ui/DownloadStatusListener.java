/*
 * Relays book status changes from the cartoon download code as app messages that carry the book.
 * Statuses 2 and 4 first reload the PaintCache for the current cartoon, status 1 only sends its
 * message, and any other status is ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.BookStatusListener;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;

import unnamed.PaintCache;

public class DownloadStatusListener implements BookStatusListener {
    public final ActivityCartoonChapters chapters;

    public DownloadStatusListener(ActivityCartoonChapters activityCartoonChapters) {
        this.chapters = activityCartoonChapters;
    }

    @Override
    public void onBookStatus(int status, CartoonDownloadBook book, String msg) {
        switch (status) {
            case 1:
                // Each status maps to its own message code, so receivers can tell them apart by
                // msg.what.
                APP.sendMessage(910010, book);
                break;
            case 2:
                PaintCache.getInstance().load(ActivityCartoonChapters.getCartoonId(chapters));
                APP.sendMessage(910009, book);
                break;
            case 4:
                PaintCache.getInstance().load(ActivityCartoonChapters.getCartoonId(chapters));
                APP.sendMessage(910008, book);
                break;
        }
    }
}
