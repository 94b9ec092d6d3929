package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Holds the reader's one "working..." dialog. Whoever shows it may pass a cancel callback and a
 * tag; when the user backs out of the dialog the callback gets the tag. Only one dialog is shown at
 * a time: showing another replaces the first.
 */
public final class ProgressDialogHelper {

    private static ProgressDialog sDialog;
    private static APP.CancelCallback sCancelCallback;
    private static Object sTag;

    private ProgressDialogHelper() {
    }

    /** Shows (or re-labels) the dialog on the given activity. */
    public static void show(Activity activity, String message, APP.CancelCallback callback, Object tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.getOwnerActivity() != activity) {
            dismiss();
        }
        sCancelCallback = callback;
        sTag = tag;
        if (sDialog == null) {
            sDialog = new ProgressDialog(activity);
            sDialog.setOwnerActivity(activity);
            sDialog.setCanceledOnTouchOutside(false);
            sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    APP.CancelCallback cb = sCancelCallback;
                    Object t = sTag;
                    release();
                    if (cb != null) {
                        cb.onCancel(t);
                    }
                }
            });
        }
        sDialog.setMessage(message == null ? "" : message);
        if (!sDialog.isShowing()) {
            sDialog.show();
        }
    }

    /** Closes the dialog without calling the cancel callback. */
    public static void dismiss() {
        ProgressDialog dialog = sDialog;
        release();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // the window is already gone with its activity
            }
        }
    }

    /** Closes the dialog and calls the cancel callback as if the user had backed out. */
    public static void cancel() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.cancel();
        } else {
            release();
        }
    }

    public static boolean isShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    public static boolean isShowingOn(Activity activity) {
        return isShowing() && sDialog.getOwnerActivity() == activity;
    }

    public static APP.CancelCallback getCancelCallback() {
        return sCancelCallback;
    }

    private static void release() {
        sDialog = null;
        sCancelCallback = null;
        sTag = null;
    }
}
