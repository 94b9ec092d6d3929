/*
 * Receives the activity-info reply and hands it to ActivityDialogTask on the application handler,
 * hiding the progress dialog when the request ends.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

public class ActivityInfoCallback implements com.torbedor.net.HttpEventListener {
    public final FeePreReadPresenter presenter;
    public final int bookId;
    public final String url;

    public ActivityInfoCallback(FeePreReadPresenter presenter, int bookId, String url) {
        this.presenter = presenter;
        this.bookId = bookId;
        this.url = url;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest request, int i, Object o) {
        // Event 0 only hides the progress dialog; event 5 also posts the dialog task when the
        // payload is a String; any other event does nothing.
        if (i != 0) {
            if (i == 5) {
                APP.hideProgressDialog();
                if (o != null && o instanceof String) {
                    IreaderApplication.getInstance().getHandler().post(new ActivityDialogTask(this, o));
                }
            }
        } else {
            APP.hideProgressDialog();
        }
    }
}
