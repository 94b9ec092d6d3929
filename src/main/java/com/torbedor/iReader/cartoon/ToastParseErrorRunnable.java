/*
 * Shows the update-notify-failed toast; UpdateNotifyListener posts it when the response text
 * cannot be parsed as a JSON object.
 */
package com.torbedor.iReader.cartoon;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class ToastParseErrorRunnable implements Runnable {

    public final UpdateNotifyListener owner;

    public ToastParseErrorRunnable(UpdateNotifyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        APP.showToast(R.string.toast_update_notify_failed);
    }

}
