package com.torbedor.iReader.ui.presenter;

import unnamed.BookReadBean.OrderResult2;

import unnamed.BookContentLoader;

public class PresenterLoadCallback implements BookContentLoader.ContentCallback {
    public final FeePreReadPresenter presenter;

    public PresenterLoadCallback(FeePreReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderResult2 result) {
        // The result is stored first and then read back, so applyOrderResult gets the stored value.
        FeePreReadPresenter.setOrderResult(presenter, result);
        presenter.applyOrderResult(FeePreReadPresenter.getOrderResult(presenter));
    }

    @Override
    public void onFailed() {
        // A failure reaches applyOrderResult as a null result.
        presenter.applyOrderResult((OrderResult2) null);
    }
}
