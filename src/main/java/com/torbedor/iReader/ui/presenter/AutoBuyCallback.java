/*
 * Finishes the fee request that AutoBuyTask starts: it hides the progress dialog, which
 * FeeOrderCallback left open, and broadcasts the outcome.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;

import unnamed.ObservableNotifier;
import unnamed.ResultCallback23;

public class AutoBuyCallback implements ResultCallback23 {
    public final AutoBuyTask task;

    public AutoBuyCallback(AutoBuyTask task) {
        this.task = task;
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean success, Object data) {
        APP.hideProgressDialog();
        // Success sends 90073 with the callback's bookId; failure sends 90072 with the view's book
        // id and that bookId.
        if (success) {
            APP.sendMessage(90073, Integer.valueOf(task.feeCallback.bookId));
        } else {
            APP.sendMessage(90072, task.feeCallback.presenter.mView.getBookId(), task.feeCallback.bookId);
        }
    }
}
