package com.torbedor.iReader.ui.presenter;

import bookcontent.OrderResult2;

import unnamed.BookContentLoader;

public class PresenterLoadCallback implements BookContentLoader.ContentCallback {
    public final FeePreReadPresenter presenter;

    public PresenterLoadCallback(FeePreReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderResult2 result) {
        // The result is stored first and then read back, so onOrderResult gets the stored value.
        FeePreReadPresenter.setOrderResult(presenter, result);
        presenter.onOrderResult(FeePreReadPresenter.getOrderResult(presenter));
    }

    @Override
    public void onFailed() {
        // A failure reaches onOrderResult as a null result.
        presenter.onOrderResult((OrderResult2) null);
    }
}
