package com.oppo.upgrade.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.oppo.upgrade.demo.R;

/**
 * Shown while a manual upgrade check runs; cancelling it (back key) calls the given listener.
 */
public class UpgradeCheckingDialog extends ProgressDialog {

    public UpgradeCheckingDialog(Context context, OnCancelListener cancelListener) {
        super(context);
        setIndeterminate(true);
        setMessage(context.getString(R.string.loading));
        setCancelable(true);
        setOnCancelListener(cancelListener);
    }
}
