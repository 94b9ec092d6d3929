/*
 * When the APP cancel callback fires, the stored NetRequest is cancelled and the object passed to
 * onCancel is ignored.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.NetRequest;

public class LoginCancelCallback implements APP.CancelCallback {
    public final FeePreReadPresenter presenter;
    public final NetRequest task;

    public LoginCancelCallback(FeePreReadPresenter presenter, NetRequest task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public void onCancel(Object obj) {
        task.cancel();
    }
}
