/*
 * Shows the no-network toast; UpdateNotifyListener posts it to the application handler when its
 * request reports event 0.
 */
package com.torbedor.iReader.cartoon;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class ToastNoNetRunnable implements Runnable {

    public final UpdateNotifyListener owner;

    public ToastNoNetRunnable(UpdateNotifyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        APP.showToast(R.string.open_book_drm_no_net);
    }

}
