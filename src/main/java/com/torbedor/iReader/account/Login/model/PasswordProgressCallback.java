/*
 * Shows a loading text while a password operation runs. When its result arrives, it dismisses the
 * loading view and hands the outcome to ProgressResultRunnable on the main thread.
 */
package com.torbedor.iReader.account.Login.model;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.ProgressCallback;
import com.torbedor.iReader.app.APP;

public class PasswordProgressCallback implements ProgressCallback {
    public final LoginModel model;

    public PasswordProgressCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onProgressStart() {
        model.loadingCallback.onLoadingText(APP.getString(R.string.progressing));
    }

    @Override
    public void onProgressResult(boolean isSuccess, int errorCode, String errorMessage) {
        // Dismissed before anything is posted, so the loading view is cleared on both success and
        // failure.
        model.loadingCallback.onLoadingDismiss();
        model.handler.post(new ProgressResultRunnable(this, isSuccess, errorCode, errorMessage));
    }
}
