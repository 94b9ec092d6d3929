/*
 * Shows the on or off toast according to the owner book's notifyOn as it stands when the runnable
 * runs, which is after UpdateNotifyListener has applied the server's state.
 */
package com.torbedor.iReader.cartoon;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class ToastUpdateOnRunnable implements Runnable {

    public final UpdateNotifyListener owner;

    public ToastUpdateOnRunnable(UpdateNotifyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        APP.showToast(SerialBook.notifyOnOf(owner.owner) ? R.string.toast_update_notify_on : R.string.toast_update_notify_off);
    }

}
