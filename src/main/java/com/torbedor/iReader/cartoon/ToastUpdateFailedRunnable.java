/*
 * Shows the same failed toast as the parse-error case; UpdateNotifyListener posts it when the
 * response carries a non-zero code.
 */
package com.torbedor.iReader.cartoon;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class ToastUpdateFailedRunnable implements Runnable {

    public final UpdateNotifyListener owner;

    public ToastUpdateFailedRunnable(UpdateNotifyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        APP.showToast(R.string.toast_update_notify_failed);
    }

}
