/*
 * Handles the reply for a chapter's pre-read content. On success it stores the rendered HTML in
 * the order, caches the order and tells the reading fragment; on failure it broadcasts message
 * 90072 with the book and chapter ids.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.read.ui.BookBrowserFragment;
import com.torbedor.iReader.ui.view.BaseView;

public class ChapterDownloadCallback implements com.torbedor.net.HttpEventListener {
    public final FeePreReadPresenter presenter;
    public final String bookId;
    public final ReadOrder order;

    public ChapterDownloadCallback(FeePreReadPresenter presenter, String bookId, ReadOrder order) {
        this.presenter = presenter;
        this.bookId = bookId;
        this.order = order;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest request, int i, Object o) {
        if (i != 0) {
            if (i == 5) {
                // Success needs event 5, a String payload and an existing orderCache; an event 5
                // that fails any of these is treated like event 0, and other events do nothing.
                if (o != null && o instanceof String && FeePreReadPresenter.orderCache != null) {
                    order.mPreReadValue = FeePreReadPresenter.buildHtmlFor(presenter, (String) o, false);
                    // Same key form that AutoBuyTask reads: the bookId text followed by the
                    // chapter id; any older entry under it is replaced.
                    String s = bookId + order.downloadInfo.chapterId;
                    FeePreReadPresenter.orderCache.remove(s);
                    FeePreReadPresenter.orderCache.put(s, order);
                    BaseView mView = presenter.mView;
                    if (mView != null) {
                        ((BookBrowserFragment) mView).onPreReadLoaded(order.downloadInfo.chapterId);
                    }
                } else {
                    // Integer.parseInt throws NumberFormatException if bookId is not plain decimal
                    // text.
                    APP.sendMessage(90072, Integer.parseInt(bookId), order.downloadInfo.chapterId);
                }
            }
        } else {
            APP.sendMessage(90072, Integer.parseInt(bookId), order.downloadInfo.chapterId);
        }
    }
}
