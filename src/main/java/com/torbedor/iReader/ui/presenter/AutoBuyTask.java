/*
 * Runs on the application handler after FeeOrderCallback sees a code 0 reply. It turns on
 * auto-order for the book when the cached order's FeePreInfo says so, then requests the chapter
 * fee with AutoBuyCallback handling the reply.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.core.serializedEpub.bean.FeePreInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.read.ui.BookBrowserFragment;

import unnamed.ChapterOrderDispatcher;
import unnamed.ReadingSessionManager;

public class AutoBuyTask implements Runnable {
    public final FeeOrderCallback feeCallback;

    public AutoBuyTask(FeeOrderCallback feeCallback) {
        this.feeCallback = feeCallback;
    }

    @Override
    public void run() {
        if (!feeCallback.presenter.isViewAttached()) {
            return;
        }
        String s = feeCallback.presenter.mView.getBookIdText() + feeCallback.bookId;
        // The key is the book id text followed by the callback's bookId, for example "12" and 5
        // give "125", the same form that ChapterDownloadCallback stores under.
        ReadOrder order = FeePreReadPresenter.orderCache.get(s);
        if (order != null) {
            FeePreInfo mFeePreInfo = order.mFeePreInfo;
            // The cast below needs mView to be a BookBrowserFragment.
            if (mFeePreInfo != null && mFeePreInfo.mAutoBuySwitch) {
                ReadingSessionManager.getInstance().setPendingAutoOrder(feeCallback.presenter.mView.getBookId(), true);
                ReadingSessionManager.updateAutoOrder(feeCallback.presenter.mView.getBookId(), true);
                ((BookBrowserFragment) feeCallback.presenter.mView).mBook.getBookItem().mAutoOrder = 1;
            }
        }
        // The fee request is sent whether or not the cache held an order.
        ChapterOrderDispatcher.getInstance().requestChapFee(feeCallback.presenter.mView.getBookId(), feeCallback.bookId, new AutoBuyCallback(this), true);
    }
}
