/*
 * Handles a request-68 response with a nonzero code. While the view is still attached, it hides
 * progress, shows the server message if it is not empty, and cancels the dialog.
 */
package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;

public class ToastRunnable implements Runnable {
    public final HttpEventHandler parent;
    public final String message;

    public ToastRunnable(HttpEventHandler parent, String message) {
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
    }
}
