package com.torbedor.iReader.ui.view.widget.dialog.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * A "working..." dialog owned by one screen (unlike the reader's shared one in
 * com.torbedor.iReader.app): built once with {@link #buildDialog}, then shown with a message and
 * dismissed by its owner.
 */
public class ProgressDialogHelper {

    private final Activity mActivity;
    private ProgressDialog mDialog;

    public ProgressDialogHelper(Activity activity) {
        mActivity = activity;
    }

    /** Creates the dialog with a first message; cancelable lets back close it and calls listener. */
    public ProgressDialog buildDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        if (mActivity == null) {
            return null;
        }
        mDialog = new ProgressDialog(mActivity);
        mDialog.setMessage(message == null ? "" : message);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(listener);
        return mDialog;
    }

    public void show(String message) {
        if (mDialog == null) {
            buildDialog(message, false, null);
        }
        if (mDialog == null || mActivity.isFinishing()) {
            return;
        }
        mDialog.setMessage(message == null ? "" : message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception ignored) {
                // the window left with its activity
            }
        }
    }
}
