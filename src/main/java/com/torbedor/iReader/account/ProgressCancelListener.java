/*
 * Cancels the topic auth request when its progress dialog is cancelled.
 */
package com.torbedor.iReader.account;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.NetRequest;

public final class ProgressCancelListener implements APP.CancelCallback {
    public final NetRequest task;

    public ProgressCancelListener(NetRequest task) {
        this.task = task;
    }

    @Override
    public void onCancel(Object o) {
        task.cancel();
    }
}
