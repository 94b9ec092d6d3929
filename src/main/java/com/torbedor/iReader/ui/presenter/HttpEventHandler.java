/*
 * Receives the response of a fee request and routes it by eventType and requestCode. Event 0 shows
 * a receive-error toast, hides the progress dialog and cancels the dialog. Event 5 parses the
 * result string as JSON and posts a runnable to the application handler: JsCommandRunnable for
 * request code 65, and for 68 either a SuccessToastRunnable after 1000 ms or a ToastRunnable right
 * away. Other event types are ignored.
 */
package com.torbedor.iReader.ui.presenter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

public class HttpEventHandler implements HttpEventListener {
    public final FeePreReadPresenter presenter;
    public final int requestCode;
    public final ZYDialog dialog;
    public final int bookId;

    public HttpEventHandler(
            FeePreReadPresenter presenter, int requestCode, ZYDialog dialog, int bookId) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.dialog = dialog;
        this.bookId = bookId;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int eventType, Object result) {
        if (eventType == 0) {
            APP.showToast(R.string.read_fee_receive_error);
            APP.hideProgressDialog();
            dialog.cancel();
        } else if (eventType == 5) {
            // A null or non-string result only hides the progress dialog and leaves the dialog
            // open.
            if (result != null && result instanceof String) {
                try {
                    JSONObject json = new JSONObject((String) result);
                    if (requestCode == 65) {
                        IreaderApplication.getInstance().getHandler().post(new JsCommandRunnable(this, json));
                    } else if (requestCode == 68) {
                        // optInt returns 0 when code is missing, so a response without a code
                        // takes the success path.
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        if (code == 0) {
                            IreaderApplication.getInstance()
                                    .getHandler()
                                    .postDelayed(new SuccessToastRunnable(this, msg), 1000L);
                        } else {
                            IreaderApplication.getInstance().getHandler().post(new ToastRunnable(this, msg));
                        }
                    }
                } catch (Exception e) {
                    APP.hideProgressDialog();
                }
            } else {
                APP.hideProgressDialog();
            }
        }
    }
}
