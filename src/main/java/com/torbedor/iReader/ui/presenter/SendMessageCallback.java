package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;

import unnamed.ObservableNotifier;
import unnamed.ResultCallback23;

public class SendMessageCallback implements ResultCallback23 {
    public final SuccessToastRunnable parent;

    public SendMessageCallback(SuccessToastRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ObservableNotifier sender, boolean success, Object bookMark) {
        // The progress dialog is hidden on both outcomes.
        APP.hideProgressDialog();
        if (success) {
            // Success sends only the chapter index. Failure also sends the store id of the book being read.
            APP.sendMessage(90073, Integer.valueOf(parent.parent.bookId));
        } else {
            APP.sendMessage(
                    90072, parent.parent.presenter.mView.getBookId(), parent.parent.bookId);
        }
    }
}
