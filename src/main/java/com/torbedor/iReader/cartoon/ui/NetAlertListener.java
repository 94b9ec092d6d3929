/*
 * Passes footer events from the network alert dialog to a NetAlertCallback.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class NetAlertListener implements IDefaultFooterListener {

    public final CartoonEditManager.NetAlertCallback callback;

    public NetAlertListener(CartoonEditManager.NetAlertCallback cb) {
        callback = cb;
    }

    @Override
    public void onEvent(int eventId, Object data) {
        // A null callback drops every event. Otherwise event 1 is ignored, event 11 calls
        // onConfirm, and any other id calls onCancel.
        if (callback != null) {
            if (eventId != 1) {
                boolean isConfirmButtonEvent = eventId == 11;
                if (isConfirmButtonEvent) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
            }
        }
    }
}
