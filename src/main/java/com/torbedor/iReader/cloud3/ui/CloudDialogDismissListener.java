/*
 * Dismiss listener that clears the fragment's stored sort dialog reference. Later null checks,
 * such as those in the menu-key and sort handlers, then skip dismissing it again.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/**
 * dialog 弹框消失的时候，置空弹框
 */
public class CloudDialogDismissListener implements DialogInterface.OnDismissListener {

    public final CloudFragment fragment;

    public CloudDialogDismissListener(CloudFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast selects the ZYDialog overload of the setter for the null argument.
        CloudFragment.setSortDialog(fragment, (ZYDialog) null);
    }
}
