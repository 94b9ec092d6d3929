/*
 * Runs 1000 ms after a request-68 response whose code is 0, and only while the view is attached.
 * It hides progress, shows any non-empty message and cancels the dialog. It then asks
 * ChapterOrderDispatcher to request chapter fees for the reader's book id and the handler's book
 * id, with SendMessageCallback taking the result.
 */
package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;

import unnamed.ChapterOrderDispatcher;

public class SuccessToastRunnable implements Runnable {
    public final HttpEventHandler parent;
    public final String message;

    public SuccessToastRunnable(HttpEventHandler parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        if (!parent.presenter.isViewAttached()) {
            return;
        }
        APP.hideProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            APP.showToast(message);
        }
        parent.dialog.cancel();
        ChapterOrderDispatcher.getInstance()
                .requestChapFee(
                        parent.presenter.mView.getBookId(),
                        parent.bookId,
                        new SendMessageCallback(this),
                        true);
    }
}
