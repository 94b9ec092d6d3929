/*
 * Cancel callback for APP that behaves like RequestCancelListener: each onCancel call, whatever
 * its argument, cancels the NetRequest it was built with.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;

public class RequestCancelListenerAlt implements APP.CancelCallback {
    public final FeePreReadPresenter presenter;
    public final com.torbedor.net.NetRequest request;

    public RequestCancelListenerAlt(FeePreReadPresenter presenter, com.torbedor.net.NetRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onCancel(Object o) {
        request.cancel();
    }
}
