/*
 * Cancels the adapter's pending delete task when the delete progress dialog is cancelled; nothing
 * happens if no task has started.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

public class DeleteCancelListener implements APP.CancelCallback {
    public final CloudBookAdapter adapter;

    public DeleteCancelListener(CloudBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(Object arg0) {
        if (adapter.deleteRequest != null) {
            adapter.deleteRequest.cancel();
        }
    }
}
