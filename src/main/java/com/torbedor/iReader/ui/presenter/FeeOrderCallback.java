/*
 * Handles the reply to a fee order request. A code 0 reply posts AutoBuyTask to the application
 * handler and leaves the progress dialog open for AutoBuyCallback to hide. Other replies to events
 * 0 and 5 hide it here, after a toast when there is text, and other events change nothing.
 */
package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import org.json.JSONObject;

public class FeeOrderCallback implements com.torbedor.net.HttpEventListener {
    public final FeePreReadPresenter presenter;
    public final int bookId;

    public FeeOrderCallback(FeePreReadPresenter presenter, int bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest request, int i, Object o) {
        if (i != 0) {
            if (i == 5) {
                // A non-String payload, a JSON parse failure and a nonzero code each end by hiding
                // the progress dialog; msg is only shown as a toast when non-empty.
                if (o != null && o instanceof String) {
                    try {
                        JSONObject object = new JSONObject((String) o);
                        int optInt = object.optInt("code");
                        String s = object.optString("msg");
                        if (optInt == 0) {
                            IreaderApplication.getInstance().getHandler().post(new AutoBuyTask(this));
                        } else {
                            if (!TextUtils.isEmpty(s)) {
                                APP.showToast(s);
                            }
                            APP.hideProgressDialog();
                        }
                    } catch (Exception e) {
                        APP.hideProgressDialog();
                    }
                } else {
                    APP.hideProgressDialog();
                }
            }
        } else {
            // Event 0 shows the fixed read_fee_bug_error toast.
            APP.showToast(R.string.read_fee_bug_error);
            APP.hideProgressDialog();
        }
    }
}
