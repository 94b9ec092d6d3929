/*
 * Handles the reserve-deletion result. It always closes the progress dialog. Code 0 shows a
 * network-error toast. Code 5 shows a success toast and posts RefreshRunnable to the application
 * handler. Any other code only closes the dialog.
 */
package com.torbedor.iReader.cloud3.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import unnamed.DeleteReserveTask;

public class DeleteResultListener implements DeleteReserveTask.DeleteCallback {
    public final CloudBookAdapter adapter;

    public DeleteResultListener(CloudBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int what, String v, String y) {
        APP.hideProgressDialog();
        switch (what) {
            case 0:
                APP.showToast(R.string.tip_net_error);
                break;
            case 5:
                APP.showToast(R.string.cloud_book_delete_success);
                IreaderApplication.getInstance().getHandler().post(new RefreshRunnable(this));
                break;
        }
    }
}
